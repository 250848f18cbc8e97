package youtube.usecase

import base.FlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import youtube.model.TagItem
import youtube.repository.YoutubeRepository

class GetChooseTagUseCase @Inject constructor(
    private val youtubeRepository: YoutubeRepository
) : FlowUseCase<List<TagItem>, Unit>() {
    override fun createObservable(params: Unit): Flow<List<TagItem>> {
        val userChooseTagFlow = youtubeRepository.observeChosenTagIds()
        val tagListFlow = youtubeRepository.observeTagItems()
        // Result keeps the order of the tag items, not of the chosen ids; chosen ids with no
        // matching tag item yield nothing.
        return userChooseTagFlow.combine(tagListFlow) { userChooseTagList, tagItemList ->
            tagItemList.mapNotNull { tagItem ->
                if (userChooseTagList.contains(tagItem.tagId)) {
                    tagItem
                } else {
                    null
                }
            }
        }
    }
}
