package state

/**
 * Brush stroke size and opacity (0-255) of the PhotoEditor drawing.
 */
data class BrushState(
    val size: Float = 25f,
    val opacity: Float = 255f,
)
