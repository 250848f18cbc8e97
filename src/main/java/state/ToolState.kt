package state

/**
 * Whether the PhotoEditor view holds something the eraser can remove.
 */
data class ToolState(
    val hasDrawing: Boolean = false,
)
