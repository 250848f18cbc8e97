/*
 * Checks under Robolectric that the delete dialog runs the action it was built with exactly once
 * when its delete button is pressed, and then takes itself out of the fragment manager.
 */
package com.weldevo.bestmirror.features.gallery

import androidx.fragment.app.FragmentActivity
import com.weldevo.bestmirror.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ui.deletedialog.DeleteDialogFragment
import ui.deletedialog.newInstance

@RunWith(RobolectricTestRunner::class)
class DeleteDialogFragmentTest {

    @Test
    fun deleteRunsTheActionOnceAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        var confirmed = 0
        val dialog = DeleteDialogFragment.newInstance { confirmed++ }
        dialog.show(activity.supportFragmentManager, "deleteDialog")
        // Showing commits a fragment transaction on the main looper, and idling runs it, so
        // requireView below finds a view.
        ShadowLooper.idleMainLooper()

        dialog.requireView().findViewById<android.view.View>(R.id.delete)!!.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(1, confirmed)
        assertFalse(dialog.isAdded)
    }
}
