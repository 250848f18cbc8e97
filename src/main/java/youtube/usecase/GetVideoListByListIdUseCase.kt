package youtube.usecase

import base.FlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import youtube.model.VideoItem
import youtube.repository.YoutubeRepository

class GetVideoListByListIdUseCase @Inject constructor(
    private val youtubeRepository: YoutubeRepository
) : FlowUseCase<List<VideoItem>, List<String>>() {
    /**
     * Output is ordered newest publishedAt first, not in the order of the ids passed in; selected
     * marks liked videos.
     */
    override fun createObservable(params: List<String>): Flow<List<VideoItem>> {
        val userLikeFlow = youtubeRepository.observeLikedVideoIds()
        val videoListFlow = youtubeRepository.observeVideosByIds(params)
        return userLikeFlow.combine(videoListFlow) { userLikeVideoList, videoList ->
            videoList.map { videoItem ->
                videoItem.copy(
                    selected = userLikeVideoList.contains(videoItem.videoId),
                )
            }.sortedByDescending { videoItem ->
                videoItem.publishedAt
            }
        }
    }
}
