/*
 * Streams one video by id, with isLiked set from whether the user's liked ids contain that id.
 */
package youtube.usecase

import model.VideoItem
import domain.YoutubeRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import usecase.FlowUseCase

class GetVideoUseCase @Inject constructor(
    private val repository: YoutubeRepository
) : FlowUseCase<String, VideoItem>() {

    override fun createObservable(params: String): Flow<VideoItem> {
        // combine emits after both flows have produced a value, then again whenever either
        // changes, so a like updates the video without reloading it.
        return combine(
            repository.getUserLikeFlow(), repository.getVideo(params)
        ) { userLikedIds, video ->
            video.copy(isLiked = userLikedIds.contains(params))
        }
    }
}
