/*
 * Checks which screen MainActivity's navigation opens on, depending on whether the device reports
 * a front camera. startDestination sets up the Firebase content provider, runs the activity to a
 * resumed and visible state, and drains the main looper. It then reads the current destination
 * from the nav host.
 */
package com.weldevo.bestmirror.core.app

import android.content.pm.PackageManager
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.core.app.main.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ProgramStartTest {

    private fun startDestination(): Int {
        // Android runs the manifest's content providers before the launcher activity; Robolectric leaves them to the test.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.weldevo.bestmirror.firebaseinitprovider")
        // setup() drives the activity through create, start, resume and visible in one call.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drains posted work, so navigation done after startup has happened before the destination
        // is read.
        ShadowLooper.idleMainLooper()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        return navHost.navController.currentDestination!!.id
    }

    @Test
    fun withAFrontCameraTheStartReachesTheMirror() {
        // The camera feature must be set before startDestination starts the activity.
        shadowOf(ApplicationProvider.getApplicationContext<App>().packageManager)
            .setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true)
        assertEquals(R.id.mirror_fragment, startDestination())
    }

    @Test
    fun withoutAFrontCameraTheStartExplainsIt() {
        // No front camera feature is declared here, so the start shows the explanation screen.
        assertEquals(R.id.front_camera_fragment, startDestination())
    }
}
