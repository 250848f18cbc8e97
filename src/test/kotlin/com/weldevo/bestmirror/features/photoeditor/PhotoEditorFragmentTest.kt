/*
 * Tests PhotoEditorFragment in native graphics mode, so pictures really decode and draw. The first
 * group uses launch, which adds the editor to the program's MainActivity on a JPEG written in
 * setUp, then drives the tools through buttons, sendEvent and the fragment's managers and reads
 * the result from view-model state and view flags. The second group goes through ProgramGallery:
 * editFromStart writes a taken photo, opens it from the gallery in the viewer and presses edit, so
 * the editor arrives through real navigation. Compose rows and dialogs are then reached through
 * semantics nodes with composeNodes, node and tap, while settle and waitFor move time on.
 * forgetFirebase settles and clears Firebase after each test, so the next launch can set it up
 * again.
 */
package com.weldevo.bestmirror.features.photoeditor

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ConfigurationInfo
import android.graphics.Bitmap
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.photoedit.PhotoEditorManager
import app.photoedit.UCropManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorViewModel
import com.weldevo.bestmirror.features.photoeditor.presentation.model.PhotoEditorArgs
import java.io.File
import manager.GpuImageManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPausedAsyncTask
import state.PhotoEditorAction
import state.CropRatio
import state.FilterType
import state.MoreAction
import photoeditor2.AdjustAction
import photoeditor2.FilterPreset
import photoeditor.ui.AdjustActionHandler
import photoeditor.ui.OnAdjustValueChanged
import app.exitdialog.ExitDialogFragment
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter
import state.PhotoEditorEvent
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import com.weldevo.bestmirror.core.data.local.room.model.FrameCached
import org.robolectric.annotation.GraphicsMode
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.mirror.gallery.MirrorGalleryFragment
import app.photoedit.ActionResourceMap
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.core.data.local.room.model.StickerCached
import com.weldevo.bestmirror.features.gallery.ProgramGallery
import com.weldevo.bestmirror.features.gallery.waitFor
import com.weldevo.bestmirror.features.photo.presentation.PhotoFragment
import com.weldevo.bestmirror.features.photo.presentation.PhotoPagerAdapter
import com.weldevo.bestmirror.features.photoeditor.dialog.emoji.presentation.AddEmojiViewModel
import kotlinx.coroutines.runBlocking

/** In the program's own graphics mode, where pictures are read and drawn. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoEditorFragmentTest {

    /**
     * Set in setUp before each test; launch and editedPhoto both read it.
     */
    private lateinit var photo: File

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // GPUImage refuses to start without OpenGL ES 2.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // 0x20000 is OpenGL ES 2.0 in ConfigurationInfo's form, major version in the high 16 bits.
        shadowOf(activityManager).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        // With no GL here, each GPUImage load waits 3 s for a surface on the serial AsyncTask executor: an
        // earlier test's loads are not to hold up this test's tasks (uCrop's load among them).
        ShadowPausedAsyncTask.overrideExecutor(java.util.concurrent.Executors.newSingleThreadExecutor())
        photo = File(context.cacheDir, "photo.jpg")
        // A blank 40x30 JPEG in the cache folder; every launch in the first group edits this file.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    @After
    fun forgetFirebase() {
        // Lets pending main-thread work finish first, then clears Firebase's instances so the next
        // launch can initialise it again.
        settle()
        com.google.firebase.FirebaseApp.clearInstancesForTest()
    }

    /**
     * An empty resultPath and a no-op callback suit the tests that never save.
     */
    private fun launch(resultPath: String = "", onPhotoSaved: (android.net.Uri) -> Unit = {}): PhotoEditorFragment {
        // the program's activity: its fragment component injects the editor's view-model factory and managers
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider::class.java, "com.weldevo.bestmirror.firebaseinitprovider")
        val activity = Robolectric.buildActivity(com.weldevo.bestmirror.core.app.main.presentation.MainActivity::class.java).setup().get()
        val fragment = PhotoEditorFragment()
        fragment.arguments = bundleOf(
            "photo_editor_args" to PhotoEditorArgs(photo.path, false, resultPath, emptyList(), emptyList(), {}, onPhotoSaved),
        )
        // commitNow and one idle leave the fragment's view built and its first state drawn when
        // launch returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return fragment
    }

    @Test
    fun opensOnThePhotoWithNothingToSaveOrUndo() {
        val fragment = launch()
        val binding = fragment.binding
        assertEquals(View.VISIBLE, binding.photo.visibility)
        // Nothing has changed yet, so save is hidden and undo and redo are both off.
        assertFalse(binding.save.isVisible())
        assertFalse(binding.undoIcon.isEnabled)
        assertFalse(binding.redoIcon.isEnabled)
    }

    @Test
    fun cropButtonStartsTheCropToolOnTheUCropView() {
        val fragment = launch()
        fragment.binding.crop.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(fragment.viewModel.currentState().action is PhotoEditorAction.Crop)
        assertEquals(View.VISIBLE, fragment.binding.uCropView.visibility)
        // While cropping, the uCrop view replaces the photo, which turns INVISIBLE rather than
        // GONE.
        assertEquals(View.INVISIBLE, fragment.binding.photo.visibility)
        assertTrue(fragment.binding.crop.isSelected)
    }

    @Test
    fun undoAndRedoStepThroughTheSavedPhotos() {
        val fragment = launch()
        // Two saves: the history is original, 1, 2, and the undo steps back to 1.
        fragment.sendEvent(PhotoEditorEvent.PhotoSaved("/edited/1.jpg"))
        fragment.sendEvent(PhotoEditorEvent.PhotoSaved("/edited/2.jpg"))
        fragment.sendEvent(PhotoEditorEvent.Undo)
        ShadowLooper.idleMainLooper()
        assertEquals("/edited/1.jpg", fragment.viewModel.currentState().photoPath)
        assertTrue(fragment.binding.undoIcon.isEnabled)
        assertTrue(fragment.binding.redoIcon.isEnabled)
        // A new save drops the photo that was undone.
        fragment.sendEvent(PhotoEditorEvent.PhotoSaved("/edited/3.jpg"))
        fragment.sendEvent(PhotoEditorEvent.Redo)
        ShadowLooper.idleMainLooper()
        assertEquals("/edited/3.jpg", fragment.viewModel.currentState().photoPath)
        assertFalse(fragment.binding.redoIcon.isEnabled)
    }

    private fun PhotoEditorFragment.startTool(button: View) {
        // Clicks the tool's button and idles once, so the tool is open when the caller goes on.
        button.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun editedPhoto(name: String): File {
        // Copies the test JPEG under a new name in the same folder, overwriting any earlier copy;
        // the bytes stay JPEG whatever the name's extension.
        val file = File(photo.parentFile, name)
        photo.copyTo(file, overwrite = true)
        return file
    }

    @Test
    fun cropRatioLocksTheCropFrame() {
        val fragment = launch()
        fragment.startTool(fragment.binding.crop)
        fragment.uCropManager.setAspectRatio(CropRatio.Landscape)
        // Landscape locks the crop frame to 4:3 and turns free cropping off.
        assertEquals(4f / 3f, fragment.uCropManager.cropImageView().targetAspectRatio, 0.001f)
        assertFalse(fragment.binding.uCropView.overlayView.isFreestyleCropEnabled)
    }

    @Test
    fun brightnessGoesOnTheFilterChainAndUndoTakesItBack() {
        val fragment = launch()
        fragment.startTool(fragment.binding.adjust)
        val manager = fragment.gpuImageManager
        // The brightness slider moves.
        OnAdjustValueChanged(fragment).invoke(0.4f)
        // Choosing contrast keeps the brightness as one step.
        AdjustActionHandler(fragment).invoke(AdjustAction.ContrastAction)
        ShadowLooper.idleMainLooper()
        assertEquals(PhotoEditorAction.Adjust(AdjustAction.ContrastAction), fragment.viewModel.currentState().action)
        // Brightness stays on GPUImage's filter chain after the switch to contrast, and counts as
        // an undoable change.
        assertTrue(manager.photoFilterEditor.getFilterGroup().filters.any { it is GPUImageBrightnessFilter })
        assertTrue(fragment.binding.undoIcon.isEnabled)
        assertTrue(fragment.binding.save.isVisible())
        fragment.binding.undoIcon.performClick()
        // Undo puts brightness back to 0.
        assertEquals(0f, manager.photoFilterEditor.adjustmentStateFlow.value.brightness)
    }

    @Test
    fun aFilterPresetIsDrawnAndCanBeSaved() {
        val fragment = launch()
        fragment.startTool(fragment.binding.filters)
        val sepia = FilterType.Preset(FilterPreset.Sepia)
        // The filter is applied through the manager and the selection sent as an event, as picking
        // a preset chip would do.
        fragment.gpuImageManager.applyFilter(sepia)
        fragment.sendEvent(PhotoEditorEvent.SelectAction(PhotoEditorAction.Filters(sepia), false))
        ShadowLooper.idleMainLooper()
        assertTrue(fragment.binding.gpuImageView.filter is GPUImageSepiaToneFilter)
        assertTrue(fragment.binding.save.isVisible())
    }

    @Test
    fun brushTurnsOnDrawingAndEraserNeedsADrawing() {
        val fragment = launch()
        fragment.startTool(fragment.binding.more)
        fragment.photoEditorManager.applyBrush()
        fragment.sendEvent(PhotoEditorEvent.SelectAction(PhotoEditorAction.More(MoreAction.Brush), false))
        ShadowLooper.idleMainLooper()
        assertEquals(true, fragment.photoEditorManager.photoEditor.brushDrawableMode)
        assertEquals(View.VISIBLE, fragment.binding.actionControlView.visibility)
        // The brush is on, but nothing has been drawn yet, so the eraser has nothing to work on.
        assertFalse(fragment.photoEditorManager.toolState.value.hasDrawing)
    }

    /**
     * Shared body for the add tests: the add must make exactly one undoable step, because a single
     * undo clears canUndo.
     */
    private fun addsOneStep(add: (PhotoEditorFragment) -> Unit) {
        val fragment = launch()
        fragment.startTool(fragment.binding.more)
        add(fragment)
        ShadowLooper.idleMainLooper()
        assertTrue(fragment.viewModel.currentState().history.canUndo)
        assertTrue(fragment.binding.save.isVisible())
        fragment.binding.undoIcon.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(fragment.viewModel.currentState().history.canUndo)
    }

    @Test
    fun afterTwoUndosOneRedoLeavesTheOtherToRedo() {
        val fragment = launch()
        fragment.startTool(fragment.binding.more)
        // Two text steps; two undos and one redo leave one step to undo and one to redo.
        repeat(2) { fragment.photoEditorManager.addText("Hello $it", 0xFFFFFFFF.toInt()) }
        ShadowLooper.idleMainLooper()
        repeat(2) { fragment.binding.undoIcon.performClick() }
        fragment.binding.redoIcon.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(fragment.viewModel.currentState().history.canUndo)
        assertTrue(fragment.viewModel.currentState().history.canRedo)
    }

    @Test
    fun textIsAddedAndUndone() = addsOneStep { it.photoEditorManager.addText("Hello", 0xFFFFFFFF.toInt()) }

    @Test
    fun emojiIsAddedAndUndone() = addsOneStep { it.photoEditorManager.addEmoji("\uD83D\uDE00") }

    @Test
    fun stickerIsAddedAndUndone() = addsOneStep { it.photoEditorManager.addSticker(editedPhoto("sticker.png").path) }

    @Test
    fun frameIsAddedAndRemembered() = addsOneStep {
        val frame = editedPhoto("frame.png").path
        it.photoEditorManager.addFrame(frame)
        // The manager remembers the path of the frame just added.
        assertEquals(frame, it.photoEditorManager.lastFramePath)
    }

    @Test
    fun toolbarSaveCopiesTheEditToTheResultAndHandsItOn() {
        // The result file the editor is told to write, with onPhotoSaved capturing the Uri it
        // reports.
        val result = File(photo.parentFile, "Edited_1.jpg")
        var saved: android.net.Uri? = null
        val fragment = launch(result.path) { saved = it }
        val edited = editedPhoto("edited.jpg")
        fragment.sendEvent(PhotoEditorEvent.PhotoSaved(edited.path))
        ShadowLooper.idleMainLooper()
        fragment.binding.save.performClick()
        // Up to 100 rounds of idling, sleeping 20 ms only while nothing is saved, about two
        // seconds at most.
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (saved == null) Thread.sleep(20)
        }
        assertEquals(result.path, saved?.path)
        // The result is a byte-for-byte length match of the edited photo.
        assertEquals(edited.length(), result.length())
    }

    @Test
    fun leavingWithChangesAsksFirst() {
        val fragment = launch()
        fragment.sendEvent(PhotoEditorEvent.PhotoSaved(editedPhoto("edited.jpg").path))
        ShadowLooper.idleMainLooper()
        fragment.binding.navIcon.performClick()
        ShadowLooper.idleMainLooper()
        // With an unsaved change, back opens the exit dialog instead of leaving.
        assertTrue(fragment.childFragmentManager.findFragmentByTag("exitDialog") is ExitDialogFragment)
    }

    @Test
    fun backClosesAnOpenTool() {
        val fragment = launch()
        fragment.startTool(fragment.binding.filters)
        fragment.binding.navIcon.performClick()
        ShadowLooper.idleMainLooper()
        // With a tool open, back closes the tool and shows the photo again rather than leaving the
        // editor.
        assertEquals(null, fragment.viewModel.currentState().action)
        assertEquals(View.VISIBLE, fragment.binding.photo.visibility)
    }

    // The measurement SDK behind FirebaseAnalytics.getInstance is not on the test class path; the
    // editor never logs, so an instance built without its constructor is enough.
    private fun analytics(): FirebaseAnalytics {
        val field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }
        val unsafe = field.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, FirebaseAnalytics::class.java) as FirebaseAnalytics
    }

    private fun View.isVisible() = visibility == View.VISIBLE

    /** The program from its start: a photo (64x48 unless told) taken in the mirror, opened from the gallery in the viewer, then edited. */
    private fun editFromStart(program: ProgramGallery, taken: Bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)): PhotoEditorFragment {
        // takePhotos(1) gives one file, and the taken bitmap is written into it as a JPEG.
        val file = program.takePhotos(1).single()
        file.outputStream().use { taken.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val pager = program.open()
        // Waits until the gallery's first page lists the single photo before tapping it.
        waitFor { (program.page(pager, 0) as? MirrorGalleryFragment)?.adapter?.itemCount == 1 }
        program.page(pager, 0)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { program.shown() is PhotoFragment }
        // The viewer is waited on twice: first to be shown, then to have loaded its one photo,
        // since its edit button acts on the loaded page.
        waitFor { program.shown().requireView().findViewById<ViewPager>(R.id.view_pager)!!.adapter?.count == 1 }
        program.shown().requireView().findViewById<View>(R.id.btn_edit)!!.performClick()
        waitFor { program.shown() is PhotoEditorFragment }
        // Idles once more so the editor's first state is drawn before the test starts.
        return (program.shown() as PhotoEditorFragment).also { ShadowLooper.idleMainLooper() }
    }

    /** Runs what is due on the main thread, frames included. */
    private fun settle() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

    /** The compose nodes shown under this view, merged as a tap sees them unless told otherwise. */
    private fun View.composeNodes(merged: Boolean = true): List<SemanticsNode> {
        // Collects each compose root found under the view, with all its descendants, parents
        // before children.
        val nodes = mutableListOf<SemanticsNode>()
        fun collect(node: SemanticsNode) {
            nodes += node
            node.children.forEach(::collect)
        }
        fun walk(view: View) {
            if (view is ViewRootForTest) {
                // Merged nodes fold a chip's children into one clickable node; unmerged ones keep
                // the label as its own node, which the adjust row test measures.
                collect(if (merged) view.semanticsOwner.rootSemanticsNode else view.semanticsOwner.unmergedRootSemanticsNode)
            }
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(this)
        return nodes
    }

    /**
     * Joins several text entries with ", " and gives null when the node has no text.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun SemanticsNode.tap() {
        // Calls the node's click action directly, then settles; the !! fails if the action carries
        // no function.
        config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /**
     * Takes the first node whose text matches exactly and throws NoSuchElementException when none
     * does.
     */
    private fun View.node(text: String, merged: Boolean = true) = composeNodes(merged).first { it.text() == text }

    /** The clickable compose nodes of a dialog's window, in the order shown. */
    private fun PhotoEditorFragment.dialogTaps(tag: String): List<SemanticsNode> {
        // Dialog fragments create their view later, so this waits for it before reading the
        // dialog's window.
        waitFor { childFragmentManager.findFragmentByTag(tag)?.view != null }
        val window = (childFragmentManager.findFragmentByTag(tag) as androidx.fragment.app.DialogFragment).dialog!!.window!!.decorView
        settle()
        // Only clickable nodes are kept, in tree order, so first and last refer to the dialog's
        // ends as shown.
        return window.composeNodes().filter { SemanticsActions.OnClick in it.config }
    }

    /** The "more" tool's chip of this label, as the editor's row shows it. */
    private fun PhotoEditorFragment.tapMore(label: Int) {
        startTool(binding.more)
        settle()
        // The chip is found by its label, read from the string resource, on the editor's compose
        // row.
        requireView().node(getString(label)).tap()
    }

    private fun PhotoEditorFragment.shownTexts(): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            // Only classic TextViews under the photo editor view count; compose text is not
            // collected here.
            if (view is TextView) texts += view.text.toString()
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(binding.photoEditorView)
        return texts
    }

    @Test
    fun savingOpensTheSavedPhotoInTheViewerAboveTheGallery() {
        val program = ProgramGallery()
        val editor = editFromStart(program)
        // A saved edit is needed, since save stays hidden until there is a change.
        editor.sendEvent(PhotoEditorEvent.PhotoSaved(editedPhoto("edited.jpg").path))
        ShadowLooper.idleMainLooper()
        editor.binding.save.performClick()
        waitFor { program.shown() is PhotoFragment }

        val viewer = program.shown().requireView().findViewById<ViewPager>(R.id.view_pager)!!
        // The viewer now holds two photos, the taken one and the saved Edited_ copy, and stands on
        // the latter.
        waitFor { viewer.adapter?.count == 2 }
        assertTrue((viewer.adapter as PhotoPagerAdapter).getPhoto(viewer.currentItem).path.contains("Edited_"))
        // The gallery sits right below the viewer, so the editor was not left on the back stack.
        assertEquals(R.id.gallery_fragment, program.navHost.navController.previousBackStackEntry!!.destination.id)
    }

    @Test
    fun aStrokePastThePhotosEdgeSavesThePhotoUndistorted() {
        val program = ProgramGallery()
        // 120x80, blue with a yellow top-left quarter
        val taken = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).apply {
            // The photo is 120x80 with a 60x40 yellow top-left quarter, so pixel (10, 10) is
            // yellow and (110, 70) is blue.
            eraseColor(Color.BLUE)
            Canvas(this).drawRect(0f, 0f, 60f, 40f, Paint().apply { color = Color.YELLOW })
        }
        val editor = editFromStart(program, taken)
        editor.tapMore(R.string.brush)
        val view = editor.binding.photoEditorView
        val y = view.height / 2f
        // Every event uses time 0 and the view's mid height, so the stroke runs straight across.
        fun touch(action: Int, x: Float) = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, 0f)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, view.width * it / 10f) }
        // Runs from x 0 to the view's full width, past the photo wherever it is drawn narrower
        // than the view.
        touch(MotionEvent.ACTION_UP, view.width.toFloat())
        ShadowLooper.idleMainLooper()
        // The first save ends the brush tool, which returns the action to null; the second save
        // writes the file.
        editor.binding.save.performClick()
        waitFor { editor.viewModel.currentState().action == null }
        editor.binding.save.performClick()
        waitFor { program.shown() is PhotoFragment }

        // Exactly one Edited_ file is expected in the program's photo folder.
        val saved = program.component.photoDirProvider.get().listFiles()!!.single { it.name.startsWith("Edited_") }
        val result = BitmapFactory.decodeFile(saved.path)
        // The saved photo keeps 120x80, and both corners keep their colours, so the edit neither
        // stretched nor shifted the picture.
        assertEquals(120 to 80, result.width to result.height)
        val yellow = result.getPixel(10, 10)
        assertTrue(Color.red(yellow) > 200 && Color.green(yellow) > 200 && Color.blue(yellow) < 80)
        val blue = result.getPixel(110, 70)
        assertTrue(Color.red(blue) < 80 && Color.green(blue) < 80 && Color.blue(blue) > 200)
    }

    @Test
    fun aFrameLandsOnThePhoto() {
        val program = ProgramGallery()
        val frame = editedPhoto("frame.png").path
        // Frame 1 goes into the program's own database before start, so the frames dialog lists
        // it.
        runBlocking { program.component.mirrorRoomDatabaseProvider.get().frameDao.insertFrame(FrameCached(1, frame, frame, true, 0L, 0, 0L)) }
        val editor = editFromStart(program)
        editor.tapMore(R.string.frames)
        // The last clickable node of the frames dialog is the stored frame.
        editor.dialogTaps("addFrameDialog").last().tap()
        assertEquals(frame, editor.photoEditorManager.lastFramePath)
        assertTrue(editor.photoEditorManager.history.value.canUndo)
    }

    @Test
    fun cropWritesItsResult() {
        val editor = editFromStart(ProgramGallery())
        editor.startTool(editor.binding.crop)
        // The crop view loads its bitmap asynchronously, and save waits for it.
        waitFor { editor.uCropManager.cropImageView().viewBitmap != null }
        val before = editor.viewModel.currentState().photoPath
        editor.binding.save.performClick()
        // The crop writes a new file and the state's path moves to it.
        waitFor { editor.viewModel.currentState().photoPath != before }
        val cropped = BitmapFactory.decodeFile(editor.viewModel.currentState().photoPath)
        assertTrue(cropped.width > 0 && cropped.height > 0)
    }

    @Test
    fun theTypedTextLandsOnThePhoto() {
        val editor = editFromStart(ProgramGallery())
        editor.tapMore(R.string.text)
        val dialog = editor.childFragmentManager.findFragmentByTag("addTextDialog")!!
        // The text is typed into the dialog's classic EditText, and the accept chip is pressed
        // through compose.
        dialog.requireView().findViewById<EditText>(R.id.text_input)!!.setText("Hello")
        // The accept chip ends the dialog's colour row.
        editor.dialogTaps("addTextDialog").last().tap()
        assertTrue("Hello" in editor.shownTexts())
        assertTrue(editor.binding.save.isVisible())
    }

    @Test
    fun theChosenEmojiLandsOnThePhoto() {
        val editor = editFromStart(ProgramGallery())
        editor.tapMore(R.string.emoji)
        val dialog = editor.childFragmentManager.findFragmentByTag("addEmojiDialog")!!
        // The dialog's own view model, reached through its ViewModelProvider, lists the emojis
        // once loaded.
        val emojis = ViewModelProvider(dialog)[AddEmojiViewModel::class.java].uiState
        waitFor { emojis.value.emojis.isNotEmpty() }
        val emoji = emojis.value.emojis.first()
        // The chip whose text is the first loaded emoji is tapped.
        editor.dialogTaps("addEmojiDialog").first { it.text() == emoji }.tap()
        assertTrue(emoji in editor.shownTexts())
    }

    @Test
    fun aStickerLandsOnThePhotoAndALockedOneStaysLockedUnpaid() {
        val program = ProgramGallery()
        val dao = program.component.mirrorRoomDatabaseProvider.get().stickerDao
        val sticker = editedPhoto("sticker.png").path
        runBlocking {
            // Sticker 1 is stored as bought and sticker 2 as locked, both on the same image.
            dao.insertSticker(StickerCached(1, sticker, sticker, true, 0, 0L))
            dao.insertSticker(StickerCached(2, sticker, sticker, false, 1, 0L))
        }
        val editor = editFromStart(program)
        editor.tapMore(R.string.stickers)
        val stickers = editor.dialogTaps("addStickerDialog")

        // The locked sticker (the last) offers premium and adds nothing.
        stickers.last().tap()
        // The locked sticker shows the premium_item message in a snackbar on the dialog's window.
        assertTrue(editor.childFragmentManager.findFragmentByTag("addStickerDialog")!!.requireView().rootView
            .findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text == editor.getString(R.string.premium_item))
        // Nothing was added, so there is no step to undo.
        assertFalse(editor.photoEditorManager.history.value.canUndo)

        // The second-to-last clickable node is the bought sticker, which adds one step.
        stickers[stickers.size - 2].tap()
        assertTrue(editor.photoEditorManager.history.value.canUndo)
    }

    @Test
    fun theAdjustRowShowsTheLabelsOfTheResourceMap() {
        val editor = editFromStart(ProgramGallery())
        editor.startTool(editor.binding.adjust)
        settle()
        val row = editor.requireView()
        // The row is lazy: the first of the map's adjustments show, under its labels.
        val adjustments = ActionResourceMap.actionResources.filterKeys { it is AdjustAction }
        // node throws if a label is missing, so each of the first three labels must be shown.
        adjustments.values.take(3).forEach { row.node(editor.getString(it.label)) }
        // Each chip shows its icon above its label.
        val label = editor.getString(adjustments.values.first().label)
        val chipHeight = row.node(label).size.height
        val labelHeight = row.node(label, merged = false).size.height
        // The merged chip is at least 24 dp taller than its label node alone, the room left for
        // the icon.
        assertTrue(chipHeight - labelHeight >= 24 * editor.resources.displayMetrics.density)
        row.node(editor.getString(R.string.contrast)).tap()
        // Tapping the contrast chip selects the contrast adjustment.
        assertEquals(PhotoEditorAction.Adjust(AdjustAction.ContrastAction), editor.viewModel.currentState().action)
    }
}
