package youtube.usecase

import base.FlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import youtube.model.TagItem
import youtube.repository.YoutubeRepository

class GetTopTagsUseCase @Inject constructor(
    private val youtubeRepository: YoutubeRepository
) : FlowUseCase<List<TagItem>, Unit>() {
    /**
     * Returns the repository top-tags flow as is; no filtering or ordering happens here.
     */
    override fun createObservable(params: Unit): Flow<List<TagItem>> {
        return youtubeRepository.observeTopTags()
    }
}
