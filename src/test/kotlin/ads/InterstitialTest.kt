package ads

import android.content.pm.PackageManager
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.ViewIds
import com.weldevo.bestmirror.core.app.App
import com.weldevo.bestmirror.core.app.main.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class InterstitialTest {

    @Test
    fun oneInterstitialShowsOnReachingTheMirrorAndNoMoreOnComingBack() {
        shadowOf(ApplicationProvider.getApplicationContext<App>().packageManager)
            .setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.weldevo.bestmirror.firebaseinitprovider")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        ShadowLooper.idleMainLooper()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        assertEquals(R.id.mirror_fragment, nav.currentDestination!!.id)
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // the bottom nav is hidden while the ad shows, and back once it closes
        val bottomNav = activity.findViewById<View>(ViewIds.bottomNavLayout)
        assertFalse(bottomNav.isShown)
        ShadowDialog.getLatestDialog().dismiss()
        ShadowLooper.idleMainLooper()
        assertTrue(bottomNav.isShown)

        // back on the mirror after the activity was paused
        controller.pause().resume()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.mirror_fragment, nav.currentDestination!!.id)
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }
}
