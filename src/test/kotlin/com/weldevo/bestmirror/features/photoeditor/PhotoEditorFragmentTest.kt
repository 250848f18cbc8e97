package com.weldevo.bestmirror.features.photoeditor

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ConfigurationInfo
import android.graphics.Bitmap
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import state.PhotoEditorAction
import state.PhotoEditorEvent

@RunWith(RobolectricTestRunner::class)
class PhotoEditorFragmentTest {

    private lateinit var photo: File

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // GPUImage refuses to start without OpenGL ES 2.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        photo = File(context.cacheDir, "photo.jpg")
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    private fun launch(): PhotoEditorFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PhotoEditorFragment()
        fragment.photoEditorViewModelFactory = object : PhotoEditorViewModel.Factory {
            override fun create(photoUriString: String, isCroppingModeOpened: Boolean) =
                PhotoEditorViewModel(photoUriString, isCroppingModeOpened, analytics())
        }
        fragment.uCropManager = UCropManager(fragment)
        fragment.gpuImageManager = GpuImageManager(fragment)
        fragment.photoEditorManager = PhotoEditorManager(fragment)
        fragment.arguments = bundleOf(
            "photo_editor_args" to PhotoEditorArgs(photo.path, false, "", emptyList(), emptyList(), {}, {}),
        )
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return fragment
    }

    @Test
    fun opensOnThePhotoWithNothingToSaveOrUndo() {
        val fragment = launch()
        val binding = fragment.binding
        assertEquals(View.VISIBLE, binding.photo.visibility)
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
        assertEquals(View.INVISIBLE, fragment.binding.photo.visibility)
        assertTrue(fragment.binding.crop.isSelected)
    }

    @Test
    fun undoAndRedoStepThroughTheSavedPhotos() {
        val fragment = launch()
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

    // The measurement SDK behind FirebaseAnalytics.getInstance is not on the test class path; the
    // editor never logs, so an instance built without its constructor is enough.
    private fun analytics(): FirebaseAnalytics {
        val field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }
        val unsafe = field.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, FirebaseAnalytics::class.java) as FirebaseAnalytics
    }

    private fun View.isVisible() = visibility == View.VISIBLE
}
