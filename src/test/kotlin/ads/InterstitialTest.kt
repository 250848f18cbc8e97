/*
 * Drives the whole activity under Robolectric to check the interstitial shown on reaching the
 * mirror screen: one dialog on arrival, the bottom navigation hidden until it closes, and no
 * second dialog after a pause and resume.
 */
package ads

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import com.weldevo.bestmirror.core.app.startOnMirror

@RunWith(RobolectricTestRunner::class)
class InterstitialTest {

    @Test
    fun oneInterstitialShowsOnReachingTheMirrorAndNoMoreOnComingBack() {
        val controller = startOnMirror()
        val activity = controller.get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        assertEquals(R.id.mirror_fragment, nav.currentDestination!!.id)
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // the bottom nav is hidden while the ad shows, and back once it closes
        val bottomNav = activity.findViewById<View>(ViewIds.bottomNavLayout)
        assertFalse(bottomNav.isShown)
        ShadowDialog.getLatestDialog().dismiss()
        // Runs queued main-thread work so the reaction to the dismissal has happened before the
        // bottom navigation is checked again.
        ShadowLooper.idleMainLooper()
        assertTrue(bottomNav.isShown)

        // back on the mirror after the activity was paused
        controller.pause().resume()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.mirror_fragment, nav.currentDestination!!.id)
        // getShownDialogs counts every dialog shown during the test, so a count still at 1 means
        // resuming showed none.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }
}
