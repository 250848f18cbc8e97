package model

/**
 * One video of the list, as the screens and use cases see it: the cached fields plus whether the
 * user liked it and whether it is in the search history.
 */
data class VideoItem(
    val idVideo: String,
    val title: String,
    val channelTitle: String,
    val dateCreate: String,
    val thumbnails720H: String,
    val thumbnails480H: String,
    val pinned: Boolean,
    val hit: Boolean,
    val tags: List<String>,
    val isLiked: Boolean,
    val isHistory: Boolean,
)
