package cache

import video.VideoItem

data class VideoCached(
    val idVideo: String,
    val title: String,
    val channelTitle: String,
    val dateCreate: String,
    val thumbnails720H: String,
    val thumbnails480H: String,
    val pinned: Boolean,
    val hit: Boolean,
    val tags: List<String>,
) {
    /**
     * Copies every cached field unchanged. Selection and playback state are not part of the cached
     * data, so callers pass them, and both default to false.
     */
    fun toVideoItem(isSelected: Boolean = false, isPlayed: Boolean = false): VideoItem {
        return VideoItem(
            idVideo = idVideo,
            title = title,
            channelTitle = channelTitle,
            dateCreate = dateCreate,
            thumbnails720H = thumbnails720H,
            thumbnails480H = thumbnails480H,
            pinned = pinned,
            hit = hit,
            tags = tags,
            isSelected = isSelected,
            isPlayed = isPlayed
        )
    }
}
