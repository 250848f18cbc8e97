package state

/**
 * Aspect ratios offered for the crop frame; 0:0 leaves the frame free.
 */
enum class CropRatio(val label: String, val x: Float, val y: Float) {
    Free("Free", 0f, 0f),
    Square("1:1", 1f, 1f),
    Portrait("3:4", 3f, 4f),
    Landscape("4:3", 4f, 3f),
    Story("9:16", 9f, 16f),
    Wide("16:9", 16f, 9f),
}
