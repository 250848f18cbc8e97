/*
 * Flattens a tag group and its tags into one display item, copying the group's id, title and order
 * and wrapping each tag.
 */
package app.tags

import domain.TagGroupWithTags
import model.Tag

data class TagListDisplayable(
    val id: String,
    val title: String,
    val order: Int,
    val listTag: List<Tag>
) {
    constructor(tagGroupWithTag: TagGroupWithTags) : this(
        id = tagGroupWithTag.tagGroupModel.idTagGroup,
        title = tagGroupWithTag.tagGroupModel.title,
        order = tagGroupWithTag.tagGroupModel.order,
        listTag = tagGroupWithTag.tags.map { Tag(it) }
    )
}
