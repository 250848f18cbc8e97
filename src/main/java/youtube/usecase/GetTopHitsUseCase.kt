/*
 * Builds the top-hits list from the video list served by GetVideoWithTagsUseCase: it invokes that
 * use case, then observes its output together with the user's liked ids, and on each emission of
 * either keeps pinned and hit videos with isLiked set.
 */
package youtube.usecase

import base.FlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import model.VideoItem
import domain.YoutubeRepository

class GetTopHitsUseCase @Inject constructor(
    private val youtubeRepository: YoutubeRepository,
    private val refreshUseCase: GetVideoWithTagsUseCase
) : FlowUseCase<List<VideoItem>, Unit>() {
    override fun createObservable(params: Unit): Flow<List<VideoItem>> {
        refreshUseCase.invoke(Unit)
        val videoListFlow = refreshUseCase.observable
        val userLikeFlow = youtubeRepository.getUserLikeFlow()
        // Example: A hit, B pinned and C both give secondary [A, C] and primary [B, C], so [A, C,
        // B, C] becomes [A, C, B].
        return videoListFlow.combine(userLikeFlow) { videoList, userLikeVideoList ->
            val primaryHits = videoList.mapNotNull { videoItem ->
                if (videoItem.pinned) {
                    videoItem.copy(
                        isLiked = userLikeVideoList.contains(videoItem.idVideo),
                    )
                } else {
                    null
                }
            }
            val secondaryHits = videoList.mapNotNull { videoItem ->
                if (videoItem.hit) {
                    videoItem.copy(
                        isLiked = userLikeVideoList.contains(videoItem.idVideo),
                    )
                } else {
                    null
                }
            }
            // Secondary hits come first; duplicates keep their first position
            (secondaryHits + primaryHits).distinct()
        }
    }
}
