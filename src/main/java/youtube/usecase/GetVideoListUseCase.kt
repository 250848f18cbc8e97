/*
 * Produces one of five video lists, chosen by VideoListType, from the list served by
 * GetVideoWithTagsUseCase, which is invoked first and then observed. Each branch combines that
 * list with the user's liked ids, marks isLiked on copies and re-runs its filter and ordering
 * whenever either flow emits. The branches differ in which videos they keep, in the sort key and,
 * for NEW, in a cap on size.
 */
package youtube.usecase

import base.FlowUseCase
import base.VideoListType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import model.VideoItem
import domain.YoutubeRepository

class GetVideoListUseCase @Inject constructor(
    private val youtubeRepository: YoutubeRepository,
    private val refreshUseCase: GetVideoWithTagsUseCase
) : FlowUseCase<List<VideoItem>, VideoListType>() {
    override fun createObservable(params: VideoListType): Flow<List<VideoItem>> {
        refreshUseCase.invoke(Unit)
        val videoListFlow = refreshUseCase.observable
        // The when is the return value and has no else, so each VideoListType case needs its own
        // branch.
        return when (params) {
            // All videos are kept, not only liked ones, ordered by their position in
            // the served list.
            VideoListType.LIKE -> {
                val userLikeFlow = youtubeRepository.getUserLikeFlow()
                // Sorting by the first index of each id keeps the served order, and a later copy
                // of a repeated id moves up beside the first: ids [X, Y, X] get keys 0, 1, 0 and
                // end as [X, X, Y].
                videoListFlow.combine(userLikeFlow) { videoList, userLikeVideoList ->
                    videoList.map { videoItem ->
                        videoItem.copy(
                            isLiked = userLikeVideoList.contains(videoItem.idVideo),
                        )
                    }.sortedBy { videoItem ->
                        videoList.indexOfFirst { it.idVideo == videoItem.idVideo }
                    }
                }
            }

            // Only liked videos are kept, so isLiked is set to true without checking again;
            // newest first.
            VideoListType.HOT -> {
                val userLikeFlow = youtubeRepository.getUserLikeFlow()
                // When no video is liked, the result is empty.
                videoListFlow.combine(userLikeFlow) { videoList, userLikeVideoList ->
                    videoList.filter { videoItem ->
                        userLikeVideoList.contains(videoItem.idVideo)
                    }.map { videoItem ->
                        videoItem.copy(
                            isLiked = true,
                        )
                    }.sortedByDescending { videoItem ->
                        videoItem.dateCreate
                    }
                }
            }

            VideoListType.NEW -> {
                val userLikeFlow = youtubeRepository.getUserLikeFlow()
                // The size check caps the result at ten: 25 videos give the ten newest, 4 give all
                // four, and an empty list gives subList(0, 0), an empty result.
                videoListFlow.combine(userLikeFlow) { videoList, userLikeVideoList ->
                    videoList.map { videoItem ->
                        videoItem.copy(
                            isLiked = userLikeVideoList.contains(videoItem.idVideo),
                        )
                    }.sortedByDescending { videoItem ->
                        videoItem.dateCreate
                    }.subList(0, if (videoList.size >= 10) 10 else videoList.size)
                }
            }

            // Same primary and secondary merge as GetTopHitsUseCase, but the final sort by
            // dateCreate replaces the secondary-first order; the stable sort keeps it only among
            // equal dates.
            VideoListType.ND -> {
                val userLikeFlow = youtubeRepository.getUserLikeFlow()
                // Example: hit A dated 1 and pinned B dated 2 merge as [A, B] but are emitted as
                // [B, A].
                videoListFlow.combine(userLikeFlow) { videoList, userLikeVideoList ->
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
                    (secondaryHits + primaryHits).distinct().sortedByDescending { videoItem ->
                        videoItem.dateCreate
                    }
                }
            }

            VideoListType.ALL -> {
                val userLikeFlow = youtubeRepository.getUserLikeFlow()
                // This branch applies the same copy and first-index sort as LIKE, so both emit the
                // full list in served order.
                videoListFlow.combine(userLikeFlow) { videoList, userLikeVideoList ->
                    videoList.map { videoItem ->
                        videoItem.copy(
                            isLiked = userLikeVideoList.contains(videoItem.idVideo),
                        )
                    }.sortedBy { videoItem ->
                        videoList.indexOfFirst { it.idVideo == videoItem.idVideo }
                    }
                }
            }
        }
    }
}
