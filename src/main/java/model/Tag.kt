package model

import domain.TagItem

/**
 * A tag as the chips and the tag list show it.
 */
data class Tag(
    val id: String,
    val name: String,
    val isSelected: Boolean,
) {
    constructor(tagItem: TagItem) : this(tagItem.idTag, tagItem.tagName, tagItem.isUserSelected)
}
