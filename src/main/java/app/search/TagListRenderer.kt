/*
 * Renders the SearchHistory entry at a lazy-list index as a VideoRow. It passes both callbacks
 * through, along with the ids of every infoItems entry in list order.
 */
package app.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import java.util.ArrayList
import history.SearchHistory

class TagListRenderer(
  val tags: List<SearchHistory>,
  val onTagClick: (String) -> Unit,
  val onTagSelected: (String, List<String>, String) -> Unit,
  val infoItems: List<SearchHistory>
) {
  @Composable
  operator fun invoke(
    tagScope: LazyItemScope,
    index: Int
  ) {
    val item = tags[index]
    val section = onTagClick
    val tagList = onTagSelected
    // The id list is rebuilt on each call and presized to infoItems.size, so an empty infoItems
    // gives an empty list.
    val owner = ArrayList<String>(infoItems.size)
    val iterator = infoItems.iterator()
    while (iterator.hasNext()) {
      val entry = iterator.next()
      owner.add(entry.id)
    }
    VideoRow(item, section, tagList, owner)
  }
}
