/*
 * Click handler that passes the Tag's id to onLike when isSelected is true, and to onDislike
 * otherwise.
 */
package app.search

import model.Tag

class ToggleLikeAction(
  val video: Tag,
  val onLike: (String) -> Unit,
  val onDislike: (String) -> Unit
) : () -> Unit {
  override fun invoke() {
    val target = video
    val callback = if (target.isSelected) onLike else onDislike
    callback(target.id)
  }
}
