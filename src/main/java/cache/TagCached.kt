package cache

/**
 * Every field is required; tagGroupId holds a group id as a string.
 */
data class TagCached(
    val idTag: String,
    val title: String,
    val tagGroupId: String
)
