/*
 * Holds the loading flag, error text and two tag-group lists; DEFAULT is the all-defaults
 * instance.
 */
package app.tags

data class TagListState(
    val isLoading: Boolean = false,
    val error: String = "",
    val tagList: List<TagListDisplayable> = emptyList(),
    val tagListStart: List<TagListDisplayable> = emptyList()
) {
    companion object {
        val DEFAULT = TagListState()
    }
}
