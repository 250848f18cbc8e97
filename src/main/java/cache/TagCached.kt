/*
 * Holds one tag's id and title plus the id of its tag group.
 */
package cache

data class TagCached(
    @JvmField val idTag: String,
    @JvmField val title: String,
    @JvmField val tagGroupId: String
)
