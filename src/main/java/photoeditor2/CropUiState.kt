package photoeditor2

/**
 * The adjustment values applied to the GPUImage filter chain. The defaults leave the photo as it
 * is: shadows feeds the filter's highlights (neutral 1) and highlights feeds its shadows (neutral 0).
 */
data class CropUiState(
    val brightness: Float = 0f,
    val contrast: Float = 1f,
    val sharpness: Float = 0f,
    val warmWhiteBalance: Boolean = false,
    val saturation: Float = 1f,
    val shadows: Float = 1f,
    val highlights: Float = 0f,
    val softGamma: Boolean = false,
    val hueShifted: Boolean = false,
)
