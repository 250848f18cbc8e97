/*
 * Finds the GPUImageView in the fragment's layout, hands the photo to a PhotoFilterEditor, and
 * passes the adjust, filter, undo, redo and save actions to that editor. setUp must run once the
 * fragment's view exists. Before that, cancel does nothing and save returns at once. The loading
 * flow is set by the editor's load callbacks and around save. Slider values are committed before
 * switching adjustment, before undo and on commit, while toggled adjustments commit at once.
 */
package manager

import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.Fragment
import app.photoedit.PhotoFilterEditor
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
import photoeditor2.AdjustAction
import photoeditor2.FilterPreset
import photoeditor2.HistoryEntry
import state.FilterType

/**
 * Shows the photo in the fragment's gpu_image_view for the adjust and filter tools and saves the
 * filtered result. The adjustments, their history and the filter chain are PhotoFilterEditor's.
 */
class GpuImageManager @Inject constructor(val fragment: Fragment) {

    interface Listener {
        fun onImageSaved(uri: Uri?)
        fun onLoadComplete()
    }

    var gpuImageView: GPUImageView? = null
    var listener: Listener? = null

    val photoFilterEditor = PhotoFilterEditor(fragment)

    val history: StateFlow<HistoryEntry> = photoFilterEditor.historyStateFlow

    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    fun setUp(photoUri: Uri, listener: Listener) {
        // Throws if the fragment has no view yet or its layout lacks gpu_image_view.
        val view = fragment.view?.findViewById<GPUImageView>(R.id.gpu_image_view)
            ?: throw IllegalStateException("Fragment must contains gpuImageView")
        gpuImageView = view
        this.listener = listener
        // A plain GPUImageFilter shows the photo unchanged until the editor applies its chain.
        view.filter = GPUImageFilter()
        photoFilterEditor.setup(photoUri, object : PhotoFilterEditor.EditListener {
            override fun setLoading(isLoading: Boolean) {
                mutableLoading.value = isLoading
                // The end of a load, and an error through showErrorLoading, also tells the
                // listener that loading is done.
                if (!isLoading) listener.onLoadComplete()
            }

            override fun showErrorLoading() = setLoading(false)

            override fun onPhotoLoaded(photoUri: Uri) {}

            override fun onLoadComplete() = listener.onLoadComplete()
        })
        // Each session starts from the untouched photo.
        photoFilterEditor.reset()
        // Each session starts the slider on brightness, whatever was chosen before.
        adjustAction = AdjustAction.BrightnessAction
    }

    /**
     * Drops the filters so the original photo shows again.
     */
    fun cancel() {
        // Before setUp there is no view, so nothing is reset.
        if (gpuImageView != null) photoFilterEditor.reset()
    }

    /**
     * The adjustment the slider changes.
     */
    var adjustAction: AdjustAction = AdjustAction.BrightnessAction

    /**
     * Keeps the value of the adjustment left, before another one is chosen.
     */
    fun prepareAdjustment(action: AdjustAction) {
        photoFilterEditor.commitIfChanged()
        adjustAction = action
    }

    fun commit() = photoFilterEditor.commitIfChanged()

    /**
     * A toggled adjustment is a whole step of its own.
     */
    fun setWhiteBalance(temp: Float, tint: Float) {
        photoFilterEditor.setWhiteBalance(temp, tint)
        photoFilterEditor.commitIfChanged()
    }

    fun setGamma(value: Float) {
        photoFilterEditor.setGamma(value)
        photoFilterEditor.commitIfChanged()
    }

    fun setHue(value: Float) {
        photoFilterEditor.setHue(value)
        photoFilterEditor.commitIfChanged()
    }

    /**
     * The slider's value for the adjustment chosen in the actions row.
     */
    fun updateValue(value: Float) = updateValue(adjustAction, value)

    /**
     * Actions without a case here fall to else and change nothing; gamma, hue and white balance
     * have their own setters above.
     */
    fun updateValue(action: AdjustAction, value: Float) {
        when (action) {
            AdjustAction.BrightnessAction -> photoFilterEditor.setBrightness(value)
            AdjustAction.ContrastAction -> photoFilterEditor.setContrast(value)
            AdjustAction.SharpnessAction -> photoFilterEditor.setSharpness(value)
            AdjustAction.SaturationAction -> photoFilterEditor.setSaturation(value)
            AdjustAction.ShadowsAction -> photoFilterEditor.setShadows(value)
            AdjustAction.HighlightsAction -> photoFilterEditor.setHighlights(value)
            else -> Unit
        }
    }

    fun applyFilter(filter: FilterType) {
        // Any FilterType that is not a Preset applies FilterPreset.Plain.
        photoFilterEditor.applyPreset((filter as? FilterType.Preset)?.preset ?: FilterPreset.Plain)
    }

    fun undo() {
        // As in prepareAdjustment, commitIfChanged runs first, so a pending slider value is in the
        // history before undo.
        photoFilterEditor.commitIfChanged()
        photoFilterEditor.undo()
    }

    fun redo() = photoFilterEditor.redo()

    suspend fun save(path: String) {
        // Without setUp, save neither touches loading nor calls the listener.
        val view = gpuImageView ?: return
        mutableLoading.value = true
        val file = File(path)
        // Rendering and writing run on the IO dispatcher; runCatching turns a thrown failure, from
        // rendering, opening the file or compressing, into saved = false.
        val saved = withContext(Dispatchers.IO) {
            runCatching {
                val bitmap = view.gpuImage.bitmapWithFilterApplied
                // JPEG at quality 90; a file already at path is overwritten.
                FileOutputStream(file).use { bitmap.compress(SAVE_COMPRESS_FORMAT, 90, it) }
            }.isSuccess
        }
        mutableLoading.value = false
        // Loading is cleared first; then the listener gets the file's Uri, or null on failure.
        listener?.onImageSaved(if (saved) Uri.fromFile(file) else null)
    }
}
