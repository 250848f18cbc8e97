package base

/**
 * Which list of the video screen GetVideoListUseCase builds.
 */
enum class VideoListType {
    LIKE, HOT, NEW, ND, ALL
}
