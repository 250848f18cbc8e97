package app.photoedit

import photoeditor2.FilterPreset

object ToolFactory {

    /**
     * The when has no else, so a new FilterPreset fails to compile until mapped here. Each call
     * builds a new instance.
     */
    fun createTool(action: FilterPreset): wq.f_2 {
        return when (action) {
            FilterPreset.Plain -> wq.f_2()
            FilterPreset.Warm -> wq.l_2()
            FilterPreset.ColorShift -> ColorShiftFilter()
            FilterPreset.Fade -> FadeFilter()
            FilterPreset.CoolTint -> CoolTintFilter()
            FilterPreset.Sepia -> SepiaFilter()
            FilterPreset.Grayscale -> GrayscaleFilter()
            FilterPreset.Blur -> BlurFilter()
            FilterPreset.Sketch -> SketchFilter()
        }
    }
}
