package cache

import model.VideoItem

data class VideoCached(
    @JvmField val idVideo: String,
    @JvmField val title: String,
    @JvmField val channelTitle: String,
    @JvmField val dateCreate: String,
    @JvmField val thumbnails720H: String,
    @JvmField val thumbnails480H: String,
    @JvmField val pinned: Boolean,
    @JvmField val hit: Boolean,
    @JvmField val tags: List<String>,
) {
    /**
     * Copies every cached field unchanged. The like and search-history marks are not part of the
     * cached data, so callers pass them, and both default to false.
     */
    fun toVideoItem(isLiked: Boolean = false, isHistory: Boolean = false): VideoItem {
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
            isLiked = isLiked,
            isHistory = isHistory
        )
    }
}
