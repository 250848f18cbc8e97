package app.tags

import app.tagdata.TagGroupWithTag
import app.tagmodel.Tag

data class TagListDisplayable(
    val id: String,
    val title: String,
    val order: Int,
    val listTag: List<Tag>
) {
    /**
     * Takes id, title and order from the group and wraps each tag, keeping list order.
     */
    constructor(tagGroupWithTag: TagGroupWithTag) : this(
        id = tagGroupWithTag.group.id,
        title = tagGroupWithTag.group.title,
        order = tagGroupWithTag.group.order,
        listTag = tagGroupWithTag.tags.map { Tag(it) }
    )
}
