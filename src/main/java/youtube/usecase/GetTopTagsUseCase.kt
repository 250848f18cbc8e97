package youtube.usecase

import base.FlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import domain.TagGroupWithTags
import domain.YoutubeRepository

class GetTopTagsUseCase @Inject constructor(
    private val youtubeRepository: YoutubeRepository
) : FlowUseCase<List<TagGroupWithTags>, Unit>() {
    /**
     * Returns the repository flow of tag groups as is; no filtering or ordering happens here.
     */
    override fun createObservable(params: Unit): Flow<List<TagGroupWithTags>> {
        return youtubeRepository.searchTagGroup()
    }
}
