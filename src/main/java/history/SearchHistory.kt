package history

/**
 * One row under the search bar: a suggestion (isHistory false) or a video chosen before.
 */
data class SearchHistory(
    val id: String,
    val title: String,
    val isHistory: Boolean,
)
