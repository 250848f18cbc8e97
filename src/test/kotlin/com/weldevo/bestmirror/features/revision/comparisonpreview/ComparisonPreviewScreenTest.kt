/*
 * Drives the comparison preview screen inside the real MainActivity. open registers Firebase's
 * init provider, builds the activity, navigates its nav host to the preview destination with two
 * photo paths and a button label, and returns the fragment the nav host then shows. One test
 * passes two existing files and checks that continue shows the label, posts a fragment result
 * under the continue key and leads to the front camera destination. The other passes a blank
 * bottom path and checks that continue is hidden and that confirming the exit dialog reaches the
 * same destination.
 */
package com.weldevo.bestmirror.features.revision.comparisonpreview

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.provider.FirebaseInitProvider
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.core.app.main.presentation.MainActivity
import com.weldevo.bestmirror.features.revision.common.widget.RevisionToolbarWidget
import com.weldevo.bestmirror.features.revision.comparisonpreview.presentation.ComparisonPreviewFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ComparisonPreviewScreenTest {

    /** The program's start sets up Firebase; later tests set up their own. */
    @After
    fun forgetFirebase() = FirebaseApp.clearInstancesForTest()

    /**
     * Set by open and read afterwards by each test, so open must run first.
     */
    private lateinit var navHost: NavHostFragment

    private fun open(topPath: String, bottomPath: String): ComparisonPreviewFragment {
        // Registered before the activity is built so FirebaseApp is initialised as at program
        // start; the After hook clears it again.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.weldevo.bestmirror.firebaseinitprovider")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs queued start-up work on the main looper before the nav host is looked up.
        ShadowLooper.idleMainLooper()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        navHost.navController.navigate(
            R.id.comparison_preview_fragment,
            bundleOf("top_photo_path" to topPath, "bottom_photo_path" to bottomPath, "action_button_text" to "Send"),
        )
        ShadowLooper.idleMainLooper()
        // The primary navigation fragment is the one shown for the current destination; the cast
        // throws if navigation did not land on the preview.
        return navHost.childFragmentManager.primaryNavigationFragment as ComparisonPreviewFragment
    }

    /**
     * createTempFile gives each call a unique file; 16 bytes are written so the file exists and is
     * not empty, though the bytes are not an image.
     */
    private fun photo(name: String) = File.createTempFile(name, ".jpg").apply { writeBytes(ByteArray(16)) }.path

    @Test
    fun bothPhotosShowAndContinueSendsThePreviewOn() {
        val fragment = open(photo("top"), photo("bottom"))
        var continued = false
        // Registered on the nav host's child manager before the click, with the activity as
        // lifecycle owner, so the result posted on continue is caught.
        navHost.childFragmentManager.setFragmentResultListener("comparison_preview_continue_request_key", fragment.requireActivity()) { _, _ ->
            continued = true
        }
        val button = fragment.requireView().findViewById<android.widget.Button>(R.id.continue_button)
        assertTrue(button.isShown)
        assertEquals("Send", button.text.toString())

        button.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(continued)
        assertEquals(R.id.front_camera_fragment, navHost.navController.currentDestination!!.id)
    }

    @Test
    fun aMissingPhotoHidesContinueAndTheExitDialogLeaves() {
        // A single space as the bottom path; the screen treats this blank path as a missing photo
        // and hides continue.
        val fragment = open(photo("top"), " ")
        assertFalse(fragment.requireView().findViewById<View>(R.id.continue_button).isShown)

        fragment.requireView().findViewById<RevisionToolbarWidget>(R.id.toolbar).closeIcon.performClick()
        ShadowLooper.idleMainLooper()
        // The dialog is looked up by tag in the fragment's own child manager; the cast throws if
        // the close icon did not show it.
        val dialog = fragment.childFragmentManager.findFragmentByTag("addComparisonExitDialog") as DialogFragment
        dialog.requireDialog().findViewById<View>(R.id.confirm).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.front_camera_fragment, navHost.navController.currentDestination!!.id)
    }
}
