package video

/**
 * One row of the search lists: the video, its channel as description, the preview image, the
 * publication date (ISO text with offset) and whether the user liked it.
 */
data class Video(
    val id: String,
    val title: String,
    val description: String,
    val preview: String,
    val publishedAt: String,
    val liked: Boolean,
)
