package cache

/**
 * All fields are required; order is a plain Int with no range enforced.
 */
data class TagGroupCached(
    val idTagGroup: String,
    val title: String,
    val order: Int,
)
