package app.photoedit

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoEditorView
import ja.burhanrashid52.photoeditor.SaveFileResult
import ja.burhanrashid52.photoeditor.SaveSettings
import ja.burhanrashid52.photoeditor.ViewType
import ja.burhanrashid52.photoeditor.shape.ShapeBuilder
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import manager.SAVE_COMPRESS_FORMAT
import photoeditor2.HistoryEntry
import state.BrushState
import state.ToolState

/**
 * Runs the PhotoEditor view of the "more" tools: brush, eraser, emoji, stickers, frames and text.
 * Every added or removed view counts as one history step.
 */
class PhotoEditorManager @Inject constructor(val fragment: Fragment) : OnPhotoEditorListener {

    interface Listener {
        fun onImageSaved(uri: Uri?)
        fun onLoadComplete()
    }

    lateinit var photoEditorView: PhotoEditorView
    lateinit var photoEditor: PhotoEditor
    var listener: Listener? = null

    /**
     * Path of the frame added last, so the frame dialog can mark it.
     */
    var lastFramePath: String = ""

    val mutableBrushState = MutableStateFlow(BrushState())
    val brushState: StateFlow<BrushState> = mutableBrushState.asStateFlow()

    private val mutableToolState = MutableStateFlow(ToolState())
    val toolState: StateFlow<ToolState> = mutableToolState.asStateFlow()

    private val mutableHistory = MutableStateFlow(HistoryEntry(canUndo = false, canRedo = false))
    val history: StateFlow<HistoryEntry> = mutableHistory.asStateFlow()

    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    // Views currently added to the editor
    private var viewCount = 0

    // True while a redo step is being applied
    private var redoing = false

    fun setBrushSize(size: Float) {
        mutableBrushState.update { it.copy(size = size) }
        applyBrush()
    }

    /**
     * Turns on drawing with the current brush size and opacity.
     */
    fun applyBrush() {
        val brush = brushState.value
        photoEditor.setBrushDrawingMode(true)
        photoEditor.setShape(
            ShapeBuilder()
                .withShapeSize(brush.size)
                .withShapeOpacity(brush.opacity.toInt())
                .withShapeColor(Color.WHITE)
        )
    }

    /**
     * Turns the brush into an eraser of what was drawn.
     */
    fun erase() {
        photoEditor.brushEraser()
    }

    fun undo() {
        photoEditor.undo()
    }

    fun redo() {
        redoing = true
        try {
            photoEditor.redo()
        } finally {
            redoing = false
        }
    }

    fun addEmoji(emoji: String) {
        photoEditor.addEmoji(emoji)
    }

    fun addText(text: String, color: Int) {
        photoEditor.addText(text, color)
    }

    fun addSticker(stickerPath: String) {
        BitmapFactory.decodeFile(stickerPath)?.let { photoEditor.addImage(it) }
    }

    fun addFrame(framePath: String) {
        lastFramePath = framePath
        BitmapFactory.decodeFile(framePath)?.let { photoEditor.addImage(it) }
    }

    /**
     * Removes everything added since the tool was opened.
     */
    fun cancel() {
        photoEditor.clearAllViews()
        photoEditor.setBrushDrawingMode(false)
        viewCount = 0
        mutableToolState.value = ToolState()
        mutableHistory.value = HistoryEntry(canUndo = false, canRedo = false)
    }

    /**
     * PhotoEditor saves the whole view at the view's scale: the result is the photo's own area of
     * it (what is drawn past the photo's edge is cut), brought back to the size of the photo being edited.
     */
    suspend fun save(path: String, photoUri: Uri) {
        mutableLoading.value = true
        val area = photoArea()
        val result = photoEditor.saveAsFile(path, SaveSettings.Builder().setTransparencyEnabled(false).build())
        val saved = result is SaveFileResult.Success &&
            withContext(Dispatchers.IO) { runCatching { keepPhotoSize(path, photoUri, area) }.isSuccess }
        mutableLoading.value = false
        listener?.onImageSaved(if (saved) Uri.fromFile(File(path)) else null)
    }

    /** Where the source view draws the photo, in the editor view's pixels. */
    private fun photoArea(): Rect {
        val source = photoEditorView.source
        val drawable = source.drawable
        val area = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        source.imageMatrix.mapRect(area)
        area.offset((source.left + source.paddingLeft).toFloat(), (source.top + source.paddingTop).toFloat())
        return Rect().also { area.round(it) }
    }

    private fun keepPhotoSize(path: String, photoUri: Uri, area: Rect) {
        val photo = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        fragment.requireContext().contentResolver.openInputStream(photoUri).use { BitmapFactory.decodeStream(it, null, photo) }
        val edited = BitmapFactory.decodeFile(path)
        area.intersect(0, 0, edited.width, edited.height)
        val cut = Bitmap.createBitmap(edited, area.left, area.top, area.width(), area.height())
        val scaled = Bitmap.createScaledBitmap(cut, photo.outWidth, photo.outHeight, true)
        FileOutputStream(path).use { scaled.compress(SAVE_COMPRESS_FORMAT, 90, it) }
    }

    override fun onAddViewListener(viewType: ViewType, numberOfAddedViews: Int) {
        if (!redoing) viewCount = numberOfAddedViews
        mutableToolState.value = ToolState(hasDrawing = numberOfAddedViews > 0)
        mutableHistory.value = HistoryEntry(canUndo = numberOfAddedViews > 0, canRedo = numberOfAddedViews < viewCount)
    }

    override fun onRemoveViewListener(viewType: ViewType, numberOfAddedViews: Int) {
        mutableToolState.value = ToolState(hasDrawing = numberOfAddedViews > 0)
        mutableHistory.value = HistoryEntry(
            canUndo = numberOfAddedViews > 0,
            canRedo = numberOfAddedViews < viewCount,
        )
    }

    override fun onEditTextChangeListener(rootView: View, text: String, colorCode: Int) {}

    override fun onStartViewChangeListener(viewType: ViewType) {}

    override fun onStopViewChangeListener(viewType: ViewType) {}

    override fun onTouchSourceImage(event: MotionEvent) {}
}
