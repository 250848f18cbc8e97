/*
 * Adapts a GPUImage filter to AndroidView's update callback by assigning it to the view on every
 * call.
 */
package app.filters.ui

import jp.co.cyberagent.android.gpuimage.GPUImageView

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class GpuImageFilterSetter<T : GPUImageFilter>(
    private val filter: T,
) : (GPUImageView) -> Unit {
    override fun invoke(view: GPUImageView) {
        view.filter = filter
    }
}
