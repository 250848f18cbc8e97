/*
 * Delivers the videos for a given list of ids with their like state, combining the liked-ids flow
 * with the repository's flow for those ids.
 */
package youtube.usecase

import base.FlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import model.VideoItem
import domain.YoutubeRepository

class GetVideoListByListIdUseCase @Inject constructor(
    private val youtubeRepository: YoutubeRepository
) : FlowUseCase<List<VideoItem>, List<String>>() {
    /**
     * Output is ordered newest dateCreate first, not in the order of the ids passed in; isLiked
     * marks liked videos.
     */
    override fun createObservable(params: List<String>): Flow<List<VideoItem>> {
        val userLikeFlow = youtubeRepository.getUserLikeFlow()
        val videoListFlow = youtubeRepository.getVideoListFlow(params)
        // Every emission from either flow repeats the full copy and sort, so a single like change
        // re-sorts the whole list; videos with equal dateCreate keep the repository's order
        // because the sort is stable.
        return userLikeFlow.combine(videoListFlow) { userLikeVideoList, videoList ->
            videoList.map { videoItem ->
                videoItem.copy(
                    isLiked = userLikeVideoList.contains(videoItem.idVideo),
                )
            }.sortedByDescending { videoItem ->
                videoItem.dateCreate
            }
        }
    }
}
