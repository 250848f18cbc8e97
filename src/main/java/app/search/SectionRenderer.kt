/*
 * Renders the Section at a lazy-list index in two parts: a SectionHeader with its title and tags,
 * then SectionTags with the same tag list. Title and item clicks go to the header, and action and
 * footer clicks go to the tags. All four callbacks are passed through unchanged.
 */
package app.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import sections.Section

class SectionRenderer(
  val sections: List<Section>,
  val onTitleClick: (String) -> Unit,
  val onItemClick: (String) -> Unit,
  val onActionClick: (String) -> Unit,
  val onFooterClick: (String) -> Unit
) {
  @Composable
  operator fun invoke(
    sectionsScope: LazyItemScope,
    index: Int
  ) {
    val section = sections[index]
    val title = section.title
    val items = section.tags
    val onTitel = onTitleClick
    val onItem = onItemClick
    SectionHeader(title, items, onTitel, onItem)
    val footer = onActionClick
    val cta = onFooterClick
    val sectionItems = section.tags
    SectionTags(sectionItems, footer, cta)
  }
}
