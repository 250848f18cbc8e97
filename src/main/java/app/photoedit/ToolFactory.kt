/*
 * Maps each filter preset to a GPUImage filter, creating a new filter object on every call.
 */
package app.photoedit

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter
import photoeditor2.FilterPreset

object ToolFactory {

    /**
     * The when has no else branch, so adding a FilterPreset value will not compile until it gets a
     * case here. Plain yields the base GPUImageFilter, which applies no effect.
     */
    fun createTool(action: FilterPreset): GPUImageFilter {
        return when (action) {
            FilterPreset.Plain -> GPUImageFilter()
            // The two arguments are the white balance temperature and the tint.
            FilterPreset.Warm -> GPUImageWhiteBalanceFilter(6500f, 20f)
            FilterPreset.ColorShift -> ColorShiftFilter()
            FilterPreset.Fade -> FadeFilter()
            FilterPreset.CoolTint -> CoolTintFilter()
            FilterPreset.Sepia -> GPUImageSepiaToneFilter()
            FilterPreset.Grayscale -> GPUImageGrayscaleFilter()
            FilterPreset.Blur -> GPUImageGaussianBlurFilter()
            FilterPreset.Sketch -> GPUImageSketchFilter()
        }
    }
}
