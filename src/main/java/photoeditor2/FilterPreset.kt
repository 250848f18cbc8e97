package photoeditor2

/**
 * The GPUImage filter presets ToolFactory builds.
 */
enum class FilterPreset {
    Plain,
    Warm,
    ColorShift,
    Fade,
    CoolTint,
    Sepia,
    Grayscale,
    Blur,
    Sketch,
}
