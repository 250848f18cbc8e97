package com.weldevo.bestmirror.features.mirror

import android.content.pm.PackageManager
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.injection.ClickHandler
import com.google.firebase.provider.FirebaseInitProvider
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.core.app.main.presentation.MainActivity
import com.weldevo.bestmirror.features.menu.presentation.MenuFragment
import com.weldevo.bestmirror.features.mirror.presentation.MirrorFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ui.NavigateToSettingsListener

@RunWith(RobolectricTestRunner::class)
class HandlersTest {

    private lateinit var navHost: NavHostFragment

    /** Starts the program, which reaches the mirror. */
    private fun startOnTheMirror(): MirrorFragment {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().packageManager)
            .setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.weldevo.bestmirror.firebaseinitprovider")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        return navHost.childFragmentManager.primaryNavigationFragment as MirrorFragment
    }

    private fun destination() = navHost.navController.currentDestination!!.id

    @Test
    fun theMirrorsYoutubeHandlerOpensTheVideos() {
        val mirror = startOnTheMirror()
        ClickHandler(mirror, 3).onClick(mirror.requireView())
        assertEquals(R.id.youtube_fragment, destination())
        ShadowLooper.idleMainLooper()
        // the videos screen's view model comes from the program's graph
        val videos = navHost.childFragmentManager.primaryNavigationFragment as com.weldevo.bestmirror.features.youtube.presentation.youtubelist.YoutubeFragment
        assertEquals(com.weldevo.bestmirror.features.youtube.presentation.youtubelist.YoutubeViewModel::class.java, videos.viewModel.javaClass)
    }

    @Test
    fun theSettingsHandlerOpensSettingsOnceAndASecondTapIsSwallowed() {
        val mirror = startOnTheMirror()
        mirror.requireView().findViewById<View>(R.id.iv_menu).performClick()
        ShadowLooper.idleMainLooper()
        val listener = NavigateToSettingsListener(navHost.childFragmentManager.primaryNavigationFragment as MenuFragment)
        listener.onClick(null)
        // the menu's action no longer applies from settings: the handler swallows it
        listener.onClick(null)
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.settings_fragment, destination())
        navHost.navController.popBackStack()
        assertEquals(R.id.menu_fragment, destination())
    }
}
