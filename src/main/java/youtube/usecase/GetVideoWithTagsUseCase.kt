package youtube.usecase

import model.VideoItem
import domain.YoutubeRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import usecase.FlowUseCase

class GetVideoWithTagsUseCase @Inject constructor(
    private val repository: YoutubeRepository
) : FlowUseCase<Unit, List<VideoItem>>() {

    override fun createObservable(params: Unit): Flow<List<VideoItem>> {
        // Keeps only videos carrying every chosen tag; with no chosen tags, every video passes.
        return combine(
            repository.getUserChooseTagFlow(), repository.getVideoFlow()
        ) { systemTagIds, videos ->
            videos.filter { video ->
                video.tags.containsAll(systemTagIds)
            }
        }
    }
}
