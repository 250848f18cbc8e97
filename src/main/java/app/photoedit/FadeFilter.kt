package app.photoedit

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter

/**
 * Lowers contrast to 0.8 and lifts each channel by 0.1, a washed-out look.
 */
class FadeFilter : GPUImageColorMatrixFilter(
    1.0f,
    floatArrayOf(
        0.8f, 0.0f, 0.0f, 0.0f,
        0.0f, 0.8f, 0.0f, 0.0f,
        0.0f, 0.0f, 0.8f, 0.0f,
        0.1f, 0.1f, 0.1f, 1.0f
    )
)
