package manager

import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.Fragment
import com.weldevo.bestmirror.R
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import jp.co.cyberagent.android.gpuimage.GPUImageView
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import photoeditor2.HistoryEntry

/**
 * Shows the photo in the fragment's gpu_image_view for the adjust and filter tools and saves the
 * filtered result.
 */
class GpuImageManager @Inject constructor(val fragment: Fragment) {

    interface Listener {
        fun onImageSaved(uri: Uri?)
        fun onLoadComplete()
    }

    var gpuImageView: GPUImageView? = null
    var listener: Listener? = null

    private val mutableHistory = MutableStateFlow(HistoryEntry(canUndo = false, canRedo = false))
    val history: StateFlow<HistoryEntry> = mutableHistory.asStateFlow()

    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    fun setUp(photoUri: Uri, listener: Listener) {
        val view = fragment.view?.findViewById<GPUImageView>(R.id.gpu_image_view)
            ?: throw IllegalStateException("Fragment must contains gpuImageView")
        gpuImageView = view
        this.listener = listener
        view.filter = GPUImageFilter()
        view.setImage(photoUri)
        mutableHistory.value = HistoryEntry(canUndo = false, canRedo = false)
        listener.onLoadComplete()
    }

    /**
     * Drops the filter so the original photo shows again.
     */
    fun cancel() {
        gpuImageView?.filter = GPUImageFilter()
        mutableHistory.value = HistoryEntry(canUndo = false, canRedo = false)
    }

    suspend fun save(path: String) {
        val view = gpuImageView ?: return
        mutableLoading.value = true
        val file = File(path)
        val saved = withContext(Dispatchers.IO) {
            runCatching {
                val bitmap = view.gpuImage.bitmapWithFilterApplied
                FileOutputStream(file).use { bitmap.compress(SAVE_COMPRESS_FORMAT, 90, it) }
            }.isSuccess
        }
        mutableLoading.value = false
        listener?.onImageSaved(if (saved) Uri.fromFile(file) else null)
    }
}
