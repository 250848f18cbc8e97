/*
 * Pairs one cached tag group with a list of cached tags.
 */
package cache

data class TagGroupCachedWithTagCached(
    val tagGroupCached: TagGroupCached,
    val tagList: List<TagCached>
)
