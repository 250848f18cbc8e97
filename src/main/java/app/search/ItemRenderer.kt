/*
 * Renders the Tag at a lazy-list index as a TagChip and passes the click callback through; the
 * item scope is not used.
 */
package app.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import model.Tag

class ItemRenderer(
  val items: List<Tag>,
  val onItemClick: (String) -> Unit
) {
  @Composable
  operator fun invoke(
    itemsScope: LazyItemScope,
    index: Int
  ) {
    val item = items[index]
    TagChip(item, onItemClick)
  }
}
