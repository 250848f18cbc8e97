/*
 * Maps the user's chosen tag ids to full tag items, combining the chosen-id flow with the tag list
 * flow and re-filtering whenever either emits.
 */
package youtube.usecase

import base.FlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import domain.TagItem
import domain.YoutubeRepository

class GetChooseTagUseCase @Inject constructor(
    private val youtubeRepository: YoutubeRepository
) : FlowUseCase<List<TagItem>, Unit>() {
    override fun createObservable(params: Unit): Flow<List<TagItem>> {
        val userChooseTagFlow = youtubeRepository.getUserChooseTagFlow()
        val tagListFlow = youtubeRepository.getTagListFlow()
        // Results follow the tag list's order, not the order of the chosen ids, and chosen ids
        // with no matching tag are dropped.
        return userChooseTagFlow.combine(tagListFlow) { userChooseTagList, tagItemList ->
            tagItemList.mapNotNull { tagItem ->
                if (userChooseTagList.contains(tagItem.idTag)) {
                    tagItem
                } else {
                    null
                }
            }
        }
    }
}
