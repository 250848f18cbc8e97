package si

/**
 * One cell of the sticker grid. stickerId is the sticker file handed to the editor; image is the
 * thumbnail shown in the grid.
 */
data class StickerItem(
    val key: Int,
    val stickerId: String,
    val image: String,
    val isUnlocked: Boolean,
)
