/*
 * Exercises PhotoFilterEditor's adjustment state, filter group and undo history on a fragment
 * hosting a GPUImageView under Robolectric. Each test starts from the freshly built editor of
 * setUp and reads results through adjustmentStateFlow, historyStateFlow and getFilterGroup.
 */
package app.photoedit

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ConfigurationInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.gallery.waitFor
import java.io.File
import java.util.concurrent.TimeUnit
import jp.co.cyberagent.android.gpuimage.GPUImageView
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowLooper
import photoeditor2.AdjustAction
import photoeditor2.CropUiState

@RunWith(RobolectricTestRunner::class)
class PhotoFilterEditorTest {

    /**
     * Its whole view is one GPUImageView with the id gpu_image_view, which the editor receives
     * through the fragment.
     */
    class GpuFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            GPUImageView(inflater.context).apply { id = R.id.gpu_image_view }
    }

    private lateinit var editor: PhotoFilterEditor

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Sets the GL ES version the shadowed ActivityManager reports, because GPUImage checks for
        // OpenGL ES 2.0 support when it is created.
        shadowOf(activityManager).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = GpuFragment()
        // commitNow attaches the fragment and creates its view synchronously, before the editor is
        // built on it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        editor = PhotoFilterEditor(fragment)
        editor.setup(Uri.parse("file:///none.jpg"), object : PhotoFilterEditor.EditListener {
            override fun setLoading(isLoading: Boolean) {}
            override fun showErrorLoading() {}
            override fun onPhotoLoaded(photoUri: Uri) {}
            override fun onLoadComplete() {}
        })
    }

    @Test
    fun committedValueIsRestoredOverAnUncommittedChange() {
        editor.setBrightness(0.4f)
        editor.commitIfChanged()
        assertTrue(editor.historyStateFlow.value.canUndo)
        editor.setBrightness(0.9f)
        // Applying brightness goes back to the last committed value, 0.4, and drops the
        // uncommitted 0.9.
        editor.applyAdjustment(AdjustAction.BrightnessAction)
        assertEquals(0.4f, editor.adjustmentStateFlow.value.brightness)
        // One filter per adjustment, reused by later setters.
        assertEquals(1, editor.getFilterGroup().filters.count { it is GPUImageBrightnessFilter })
    }

    @Test
    fun applyAdjustmentsSetsOnlyTheChangedValuesAndResetStartsOver() {
        // Only contrast differs from CropUiState's defaults, so the group holds just one contrast
        // filter.
        editor.applyAdjustments(CropUiState(contrast = 2f))
        assertEquals(listOf(GPUImageContrastFilter::class.java), editor.getFilterGroup().filters.map { it.javaClass })
        editor.commitIfChanged()
        // reset returns to the default state, empties the history so undo is off, and removes
        // every filter.
        editor.reset()
        assertEquals(CropUiState(), editor.adjustmentStateFlow.value)
        assertFalse(editor.historyStateFlow.value.canUndo)
        assertTrue(editor.getFilterGroup().filters.isEmpty())
    }

    @Test
    fun aNewEditAfterUndoDropsOnlyTheForwardEntries() {
        editor.setBrightness(0.4f)
        editor.commitIfChanged()
        // back to the default values: this entry equals the first one
        editor.setBrightness(0f)
        // History now holds the initial state at index 0, brightness 0.4 at index 1 and brightness
        // 0 at index 2.
        editor.commitIfChanged()
        // Undo moves back to index 1, brightness 0.4.
        editor.undo()
        editor.setContrast(2f)
        // The new entry replaces the brightness-0 entry at index 2, so the earlier two entries
        // stay and two undos lead back to them.
        editor.commitIfChanged()
        assertEquals(2, editor.currentIndex)
        editor.undo()
        assertEquals(CropUiState(brightness = 0.4f), editor.adjustmentStateFlow.value)
        editor.undo()
        assertEquals(CropUiState(), editor.adjustmentStateFlow.value)
    }

    @Test
    fun neutralValuesRecordTheToggledAdjustmentsAsOff() {
        // Each value away from neutral turns on its flag: warm white balance, soft gamma and
        // shifted hue.
        editor.setWhiteBalance(6500f, 20f)
        editor.setGamma(0.8f)
        editor.setHue(-10f)
        assertEquals(CropUiState(warmWhiteBalance = true, softGamma = true, hueShifted = true), editor.adjustmentStateFlow.value)
        // 5000 and 0, gamma 1 and hue 0 count as neutral, so every flag is off again and the state
        // equals the defaults.
        editor.setWhiteBalance(5000f, 0f)
        editor.setGamma(1f)
        editor.setHue(0f)
        assertEquals(CropUiState(), editor.adjustmentStateFlow.value)
    }

    @Test
    fun aFileThatIsNoImageEndsTheLoadingWithAnError() {
        // Text is written under a .jpg name, so only the content shows that it is not an image.
        val notAnImage = File(ApplicationProvider.getApplicationContext<Context>().filesDir, "notes.jpg").apply { writeText("not an image") }
        // as on a device: data that is no image decodes to null
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        var error = false
        // Sets the same editor up again, on the text file, with a listener that records
        // showErrorLoading.
        editor.setup(Uri.fromFile(notAnImage), object : PhotoFilterEditor.EditListener {
            override fun setLoading(isLoading: Boolean) {}
            override fun showErrorLoading() { error = true }
            override fun onPhotoLoaded(photoUri: Uri) {}
            override fun onLoadComplete() {}
        })
        // past the loading's one-second pause
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // error turns true only in showErrorLoading, so only the error path can meet this
        // condition.
        waitFor { error }
    }
}
