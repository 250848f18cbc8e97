package com.weldevo.bestmirror.features.revision.menu

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.core.app.main.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import com.weldevo.bestmirror.core.app.startOnMirror

@RunWith(RobolectricTestRunner::class)
class DeleteConfirmTest {

    // The program's Firebase app would outlive the test in this JVM.
    private var host: ActivityController<MainActivity>? = null

    // The program's Firebase app would outlive the test in this JVM, and so would its compositions
    // (other screens' compose tests wait on them) until the activity is destroyed.
    @After
    fun stop() {
        host?.pause()?.stop()?.destroy()
        FirebaseApp.getApps(ApplicationProvider.getApplicationContext()).forEach { it.delete() }
    }

    @Test
    fun afterTheAccountIsDeletedContinueReturnsToTheMainScreen() {
        val activity = startOnMirror().also { host = it }.get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val nav = navHost.navController
        nav.navigate(R.id.blocked_users_fragment)
        nav.navigate(R.id.delete_confirm_fragment)
        ShadowLooper.idleMainLooper()

        navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<View>(R.id.continueButton).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.mirror_fragment, nav.currentDestination!!.id)
    }
}
