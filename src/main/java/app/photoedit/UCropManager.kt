package app.photoedit

import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import androidx.fragment.app.Fragment
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.TransformImageView
import com.yalantis.ucrop.view.UCropView
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import photoeditor2.HistoryEntry
import state.CropRatio

/**
 * Drives the fragment's uCrop view: loads the photo, records each finished gesture as a history
 * step and reports saves to the listener.
 */
class UCropManager @Inject constructor(val fragment: Fragment) :
    TransformImageView.TransformImageListener {

    interface Listener {
        fun onImageSaved(uri: Uri?)
        fun onImageChanged()
        fun onLoadComplete()
    }

    /**
     * Settings applied to the crop view when it is set up.
     */
    class Options(val maxScaleMultiplier: Float = 10f)

    lateinit var uCropView: UCropView
    lateinit var options: Options
    var listener: Listener? = null

    /**
     * Touches reach the crop view's own gestures only while this is true.
     */
    var gestureEnabled = true

    private lateinit var outputPath: String

    // Image matrices after each finished gesture; index 0 is the photo as loaded.
    private val states = mutableListOf<Matrix>()
    private var currentIndex = 0

    private val mutableHistory = MutableStateFlow(HistoryEntry(canUndo = false, canRedo = false))
    val history: StateFlow<HistoryEntry> = mutableHistory.asStateFlow()

    fun gestureCropView(): GestureCropImageView = uCropView.cropImageView

    fun cropImageView(): GestureCropImageView = uCropView.cropImageView

    suspend fun setUp(viewId: Int, listener: Listener, sourceUri: Uri, outputPath: String) {
        this.listener = listener
        this.outputPath = outputPath
        UCropInitCoroutine(this, viewId, Options(), sourceUri, outputPath).start()
        cropImageView().setMaxScaleMultiplier(options.maxScaleMultiplier)
    }

    /**
     * Mirrors the photo left to right: the flipped bitmap is written next to the output file and
     * loaded as the new crop source.
     */
    fun flip() {
        val view = cropImageView()
        val bitmap = view.viewBitmap ?: return
        val matrix = Matrix().apply { preScale(-1f, 1f) }
        val flipped = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        val flippedFile = File(File(outputPath).parentFile, "flip_" + File(outputPath).name)
        FileOutputStream(flippedFile).use { flipped.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        // The reloaded photo becomes the first history step.
        states.clear()
        view.setImageUri(Uri.fromFile(flippedFile), Uri.fromFile(File(outputPath)))
    }

    /**
     * Turns the image a quarter to the right, kept inside the crop bounds, as one step.
     */
    fun rotate() {
        cropImageView().postRotate(90f)
        cropImageView().setImageToWrapCropBounds()
        commitState()
    }

    /**
     * The rotation slider's angle: the image is turned by what it lacks to reach it.
     */
    fun setValue(angle: Float) {
        cropImageView().postRotate(angle - cropImageView().currentAngle)
    }

    /**
     * Brings the image back inside the crop bounds.
     */
    fun applyDefaultState() {
        cropImageView().setImageToWrapCropBounds()
    }

    fun cancel() {
        cropImageView().cancelAllAnimations()
        states.clear()
        currentIndex = 0
        mutableHistory.value = HistoryEntry(canUndo = false, canRedo = false)
    }

    private val mutableCropRatio = MutableStateFlow(CropRatio.Free)
    val cropRatio: StateFlow<CropRatio> = mutableCropRatio.asStateFlow()

    /**
     * Locks the crop frame to the ratio; Free lets it be dragged to any shape.
     */
    fun setAspectRatio(ratio: CropRatio) {
        mutableCropRatio.value = ratio
        uCropView.overlayView.setFreestyleCropEnabled(ratio == CropRatio.Free)
        if (ratio != CropRatio.Free) cropImageView().targetAspectRatio = ratio.x / ratio.y
        cropImageView().setImageToWrapCropBounds()
        commitState()
    }

    fun undo() {
        if (currentIndex == 0) return
        currentIndex--
        cropImageView().imageMatrix = Matrix(states[currentIndex])
        updateHistory()
    }

    fun redo() {
        if (currentIndex + 1 >= states.size) return
        currentIndex++
        cropImageView().imageMatrix = Matrix(states[currentIndex])
        updateHistory()
    }

    /**
     * Records the image matrix as a new step, dropping the steps that were undone.
     */
    fun commitState() {
        if (states.isEmpty()) return
        while (states.size > currentIndex + 1) states.removeAt(states.size - 1)
        states.add(Matrix(cropImageView().imageMatrix))
        currentIndex = states.size - 1
        updateHistory()
        listener?.onImageChanged()
    }

    private fun updateHistory() {
        mutableHistory.value = HistoryEntry(
            canUndo = currentIndex > 0,
            canRedo = currentIndex + 1 < states.size,
        )
    }

    override fun onLoadComplete() {
        if (states.isEmpty()) {
            states.add(Matrix(cropImageView().imageMatrix))
            currentIndex = 0
            updateHistory()
        }
        listener?.onLoadComplete()
    }

    override fun onLoadFailure(e: Exception) {
        listener?.onLoadComplete()
    }

    override fun onRotate(currentAngle: Float) {}

    override fun onScale(currentScale: Float) {}
}
