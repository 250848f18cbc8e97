/*
 * Works the same way as ColorShiftFilter: a constant 4x4 color matrix applied at intensity 1.0.
 */
package app.photoedit

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter

class CoolTintFilter : GPUImageColorMatrixFilter(
    1.0f,
    floatArrayOf(
        1.0f, 0.0f, 0.0f, -0.2f,
        0.0f, 1.0f, 0.0f, 0.3f,
        0.0f, 0.0f, 1.0f, 0.5f,
        0.0f, 0.0f, 0.0f, 1.0f
    )
)
