package youtube.usecase

import model.VideoItem
import domain.YoutubeRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import usecase.FlowUseCase

class GetVideoWithTagsUseCase @Inject constructor(
    private val repository: YoutubeRepository
) : FlowUseCase<Unit, List<VideoItem>>() {

    override fun createObservable(params: Unit): Flow<List<VideoItem>> {
        // Keeps only videos carrying every chosen tag; with no chosen tags, every video passes.
        // The stored list shows at once; the refresh from the server runs beside it and its
        // stored result comes through the same flow.
        return merge(flow<List<VideoItem>> { repository.refreshYoutubeData() }.flowOn(Dispatchers.IO), combine(
            repository.getUserChooseTagFlow(), repository.getVideoFlow()
        ) { systemTagIds, videos ->
            videos.filter { video ->
                video.tags.containsAll(systemTagIds)
            }
        })
    }
}
