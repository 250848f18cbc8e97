/*
 * Opens the offline screen in a freshly set-up MainActivity and taps its try-again button. The tap
 * is tried once with the active network reporting internet capability and once without it.
 * tryAgain fakes connectivity first, registers Firebase's init provider and builds the activity.
 * It then listens on the nav host's child fragment manager for the try-again result before
 * navigating and clicking. Each test checks whether that result arrived and which destination is
 * current; Firebase instances are cleared after each test.
 */
package com.weldevo.bestmirror.features.revision.offline

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.core.app.main.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class OfflineScreenTest {

    /** The program's start sets up Firebase; later tests set up their own. */
    @After
    fun forgetFirebase() = FirebaseApp.clearInstancesForTest()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** Starts the program, opens the offline screen the way the revision screens do, and taps "try again". */
    private fun tryAgain(online: Boolean): Pair<NavHostFragment, Boolean> {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // Capabilities start empty. Only the online case adds internet, so the offline case leaves
        // the active network with no capabilities.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // This is set before the activity is built, so every connectivity query during start-up
        // and on the tap sees this state.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        // Set up before the activity is built, so Firebase is initialised when MainActivity
        // starts.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.weldevo.bestmirror.firebaseinitprovider")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs pending main-looper work so the nav host and its start destination exist before
        // they are looked up.
        ShadowLooper.idleMainLooper()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        var retried = false
        // Registered before navigating, with the activity as lifecycle owner. A result set under
        // this key by the offline screen then flips retried.
        navHost.childFragmentManager.setFragmentResultListener("offline_try_again_request_key", activity) { _, _ -> retried = true }
        navHost.navController.navigate(R.id.action_global_offline_fragment)
        ShadowLooper.idleMainLooper()
        // Fails early if the global action did not reach the offline screen.
        assertEquals(R.id.offline_fragment, navHost.navController.currentDestination!!.id)

        navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<View>(R.id.try_again).performClick()
        ShadowLooper.idleMainLooper()
        // Read after the looper is idled, so retried reflects anything the listener did during the
        // click's queued work.
        return navHost to retried
    }

    @Test
    fun tryAgainOnlineTellsTheScreenBelowAndGoesBack() {
        val (navHost, retried) = tryAgain(online = true)
        assertTrue(retried)
        // After start-up, front_camera_fragment is the destination under the offline screen, so a
        // successful retry pops back to it.
        assertEquals(R.id.front_camera_fragment, navHost.navController.currentDestination!!.id)
    }

    @Test
    fun tryAgainStillOfflineStays() {
        val (navHost, retried) = tryAgain(online = false)
        assertFalse(retried)
        // Still offline, no result is sent and the offline screen stays current.
        assertEquals(R.id.offline_fragment, navHost.navController.currentDestination!!.id)
    }
}
