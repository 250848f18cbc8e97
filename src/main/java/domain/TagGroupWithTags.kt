/*
 * Pairs a tag group with the tags listed under it.
 */
package domain

data class TagGroupWithTags(
    val tagGroupModel: TagGroupModel,
    val tags: List<TagItem>,
)
