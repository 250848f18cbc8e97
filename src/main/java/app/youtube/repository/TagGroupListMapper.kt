/*
 * Turns cached tag groups with their tags into domain groups, keeping group and tag order. Each
 * tag is marked selected when its id is in the settings' chooseTag list.
 */
package app.youtube.repository

import cache.TagGroupCachedWithTagCached
import cache.UserSettingsCached
import domain.TagGroupModel
import domain.TagGroupWithTags
import domain.TagItem

class TagGroupListMapper(private val data: UserSettingsCached,
                         private val items: List<TagGroupCachedWithTagCached>) {
    fun map(): List<TagGroupWithTags>{
        // Read once and reused for every tag of every group.
        val chooseTag = data.chooseTag

        val newList = items.map { item ->
            var tagGroupModel = TagGroupModel(
                idTagGroup = item.tagGroupCached.idTagGroup,
                title = item.tagGroupCached.title,
                order  =  item.tagGroupCached.order
            )
            TagGroupWithTags(
                tagGroupModel = tagGroupModel,
                item.tagList.map {
                    // With chooseTag ["a"], tags "a" and "b" become selected and unselected; an
                    // empty chooseTag leaves every tag unselected.
                    tag ->
                    TagItem(
                        idTag = tag.idTag,
                        tagName = tag.title,
                        tagGroupId = tag.tagGroupId,
                        isUserSelected = chooseTag.contains(tag.idTag)
                    )
                }
            )

        }
        return newList
    }
}
