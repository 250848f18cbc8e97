/*
 * Asks the view to move to a position, with or without scroll animation.
 */
package photo.view

data class PositionEvent(
    val position: Int,
    val smoothScroll: Boolean
)
