/*
 * Tests that settings last and take effect: each switch flipped in settings keeps its new state in
 * a new activity, and with notifications off a received push posts nothing. Before each test the
 * mirror database is forgotten, the device gets a front camera so the program opens on the mirror,
 * and Firebase's init provider is set up; openSettings then reaches settings through the mirror's
 * menu button and the menu's frame-with-photo item. screen reads the nav host's current fragment,
 * and awaitMain polls a condition while idling the main looper.
 */
package com.weldevo.bestmirror.features.settings.presentation

import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.ViewIds
import com.weldevo.bestmirror.core.app.main.presentation.MainActivity
import com.weldevo.bestmirror.core.fcm.SaleFirebaseMessagingService
import com.weldevo.bestmirror.core.fcm.message
import com.weldevo.bestmirror.core.work.forgetMirrorDatabase
import com.weldevo.bestmirror.widget.menu.MenuItemWidget
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    /**
     * The nav host's primary navigation fragment is the screen on top once the looper has been
     * idled.
     */
    private fun ActivityController<MainActivity>.screen() =
        (get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * Up to 300 rounds of idling the main looper and sleeping 10 ms, about three seconds in all,
     * so work done off the main thread can post back; throws AssertionError if the condition never
     * holds.
     */
    private fun awaitMain(condition: () -> Boolean) {
        repeat(300) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }

    /** Starts the program and goes mirror's bottom bar -> menu -> its frame-with-photo item -> settings. */
    private fun openSettings(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        // Each click is followed by an idle so the next screen is current before its view is
        // searched.
        controller.screen().requireView().findViewById<View>(R.id.iv_menu).performClick()
        ShadowLooper.idleMainLooper()
        controller.screen().requireView().findViewById<View>(ViewIds.frameWithPhotoItem).performClick()
        ShadowLooper.idleMainLooper()
        return controller
    }

    /** A device with a front camera, so that the program opens on the mirror, and a fresh settings database. */
    @Before
    fun startOnTheMirror() {
        forgetMirrorDatabase()
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().packageManager)
            .setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.weldevo.bestmirror.firebaseinitprovider")
    }

    @Test
    fun eachFlippedSwitchSticksAcrossARestartOfTheActivity() {
        val controller = openSettings()
        val switches = (controller.screen() as SettingsFragment).binding.run {
            listOf(mirrorReflectionSwitch, addFrameSwitch, notificationsSwitch, keepScreenOnSwitch, hideSlidersSwitch, minimizeModeSwitch)
        }
        // For each switch in list order: click, wait until its checked state changes, and keep the
        // value it should now hold.
        val flipped = switches.map { switch ->
            val before = switch.switchIsChecked
            switch.performClick()
            awaitMain { switch.switchIsChecked != before }
            !before
        }

        // A new activity: nothing of the first one's view models is kept
        controller.pause().stop().destroy()
        val settings = openSettings().screen() as SettingsFragment
        val restarted = settings.binding.run {
            listOf(mirrorReflectionSwitch, addFrameSwitch, notificationsSwitch, keepScreenOnSwitch, hideSlidersSwitch, minimizeModeSwitch)
        }
        // Stored values may reach the new views after they are shown, so the list is awaited
        // before the assert.
        awaitMain { restarted.map(MenuItemWidget::switchIsChecked) == flipped }
        assertEquals(flipped, restarted.map(MenuItemWidget::switchIsChecked))
    }

    @Test
    fun withTheNotificationsSwitchOffAPushPostsNothing() {
        val switch = (openSettings().screen() as SettingsFragment).binding.notificationsSwitch
        // Waits for the switch to show its stored on state before the click, so the click turns it
        // off and not on.
        awaitMain { switch.switchIsChecked }
        switch.performClick()
        awaitMain { !switch.switchIsChecked }

        // Robolectric builds the service, which is handed a message with a notification title and
        // body.
        Robolectric.setupService(SaleFirebaseMessagingService::class.java)
            .onMessageReceived(message("gcm.n.title" to "Sale", "gcm.n.body" to "-50% today"))
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
        assertEquals(0, shadowOf(manager).allNotifications.size)
    }
}
