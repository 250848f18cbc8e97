package youtube.usecase

import base.FlowUseCase
import base.VideoListType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import youtube.model.VideoItem
import youtube.repository.YoutubeRepository

class GetVideoListUseCase @Inject constructor(
    private val youtubeRepository: YoutubeRepository,
    private val refreshUseCase: GetVideoWithTagsUseCase
) : FlowUseCase<List<VideoItem>, VideoListType>() {
    /**
     * Each call invokes the refresh again; every branch combines its list with the liked video
     * ids, so it re-emits when likes change.
     */
    override fun createObservable(params: VideoListType): Flow<List<VideoItem>> {
        refreshUseCase.invoke(Unit)
        val videoListFlow = refreshUseCase.observable
        return when (params) {
            // All videos are kept, not only liked ones, ordered by position ascending.
            VideoListType.LIKE -> {
                val userLikeFlow = youtubeRepository.observeLikedVideoIds()
                videoListFlow.combine(userLikeFlow) { videoList, userLikeVideoList ->
                    videoList.map { videoItem ->
                        videoItem.copy(
                            selected = userLikeVideoList.contains(videoItem.videoId),
                        )
                    }.sortedBy { videoItem ->
                        videoItem.position
                    }
                }
            }

            // Only liked videos are kept, so selected is set to true without checking again;
            // newest first.
            VideoListType.HOT -> {
                val userLikeFlow = youtubeRepository.observeLikedVideoIds()
                videoListFlow.combine(userLikeFlow) { videoList, userLikeVideoList ->
                    videoList.filter { videoItem ->
                        userLikeVideoList.contains(videoItem.videoId)
                    }.map { videoItem ->
                        videoItem.copy(
                            selected = true,
                        )
                    }.sortedByDescending { videoItem ->
                        videoItem.publishedAt
                    }
                }
            }

            // Newest first, capped at 10: 25 videos give the 10 newest, 7 give all 7, none give an
            // empty list.
            VideoListType.NEW -> {
                val userLikeFlow = youtubeRepository.observeLikedVideoIds()
                videoListFlow.combine(userLikeFlow) { videoList, userLikeVideoList ->
                    videoList.map { videoItem ->
                        videoItem.copy(
                            selected = userLikeVideoList.contains(videoItem.videoId),
                        )
                    }.sortedByDescending { videoItem ->
                        videoItem.publishedAt
                    }.subList(0, if (videoList.size >= 10) 10 else videoList.size)
                }
            }

            // Same primary and secondary merge as GetTopHitsUseCase, but the final sort by
            // publishedAt replaces the secondary-first order; the stable sort keeps it only among
            // equal dates.
            VideoListType.ND -> {
                val userLikeFlow = youtubeRepository.observeLikedVideoIds()
                videoListFlow.combine(userLikeFlow) { videoList, userLikeVideoList ->
                    val primaryHits = videoList.mapNotNull { videoItem ->
                        if (videoItem.isPrimaryHit) {
                            videoItem.copy(
                                selected = userLikeVideoList.contains(videoItem.videoId),
                            )
                        } else {
                            null
                        }
                    }
                    val secondaryHits = videoList.mapNotNull { videoItem ->
                        if (videoItem.isSecondaryHit) {
                            videoItem.copy(
                                selected = userLikeVideoList.contains(videoItem.videoId),
                            )
                        } else {
                            null
                        }
                    }
                    (secondaryHits + primaryHits).distinct().sortedByDescending { videoItem ->
                        videoItem.publishedAt
                    }
                }
            }

            // Gives the same result as the LIKE branch.
            VideoListType.ALL -> {
                val userLikeFlow = youtubeRepository.observeLikedVideoIds()
                videoListFlow.combine(userLikeFlow) { videoList, userLikeVideoList ->
                    videoList.map { videoItem ->
                        videoItem.copy(
                            selected = userLikeVideoList.contains(videoItem.videoId),
                        )
                    }.sortedBy { videoItem ->
                        videoItem.position
                    }
                }
            }
        }
    }
}
