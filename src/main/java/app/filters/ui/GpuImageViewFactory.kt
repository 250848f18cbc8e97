/*
 * Serves as AndroidView's factory, creating a GPUImageView and loading the stored image URI into
 * it immediately.
 */
package app.filters.ui

import android.content.Context
import android.net.Uri

import jp.co.cyberagent.android.gpuimage.GPUImageView

class GpuImageViewFactory(private val imageUri: Uri) : (Context) -> GPUImageView {
    override fun invoke(context: Context) = GPUImageView(context).apply {
        setImage(imageUri)
    }
}
