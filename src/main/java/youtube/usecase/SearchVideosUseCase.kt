package youtube.usecase

import model.VideoItem
import domain.YoutubeRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import usecase.FlowUseCase

class SearchVideosUseCase @Inject constructor(
    private val repository: YoutubeRepository
) : FlowUseCase<SearchVideosUseCase.Params, List<VideoItem>>() {

    /**
     * The repository's flow is returned unchanged, with no filtering or dispatcher switch here; an
     * empty query gives the search history.
     */
    override fun createObservable(params: Params): Flow<List<VideoItem>> {
        if (params.query.isEmpty()) return repository.searchVideoList()
        return repository.searchVideo(params.query)
    }

    data class Params(val query: String)
}
