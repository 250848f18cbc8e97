/*
 * Applies a fixed 4x4 color matrix at full intensity, 1.0, through GPUImage's color matrix filter.
 */
package app.photoedit

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter

class ColorShiftFilter : GPUImageColorMatrixFilter(
    1.0f,
    floatArrayOf(
        1.0f, -0.2f, 0.0f, 0.0f,
        0.0f, 1.0f, 0.0f, -0.1f,
        0.0f, 1.2f, 1.0f, 0.1f,
        0.0f, 0.0f, 1.7f, 1.0f
    )
)
