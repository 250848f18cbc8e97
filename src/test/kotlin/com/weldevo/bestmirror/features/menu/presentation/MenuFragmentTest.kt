/*
 * Tests the menu screen inside the full program. Each test starts on the mirror and opens the menu
 * through the mirror's menu button. The tests check the about page's link, the rate and more-apps
 * intents, the unpaid state after restore and buy, and that premium hides two items. Started
 * activities are cleared after opening, so each test reads only the intents its own clicks send.
 * Premium is reset to false after each test, because premiumHidesRestore sets it on the object
 * returned by PremiumHelper.getInstance.
 */
package com.weldevo.bestmirror.features.menu.presentation

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.ViewIds
import com.weldevo.bestmirror.core.app.main.presentation.MainActivity
import com.weldevo.bestmirror.features.aboutus.presentation.AboutUsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import premium.PremiumHelper
import com.weldevo.bestmirror.core.app.startOnMirror

@RunWith(RobolectricTestRunner::class)
class MenuFragmentTest {

    private lateinit var activity: MainActivity
    private lateinit var navHost: NavHostFragment

    /** Starts the program on the mirror and opens the menu from its bottom bar. */
    private fun openMenu(): MenuFragment {
        activity = startOnMirror().get()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // Guards the starting point: the menu must be reached from the mirror destination.
        assertEquals(R.id.mirror_fragment, navHost.navController.currentDestination!!.id)
        navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.iv_menu).performClick()
        ShadowLooper.idleMainLooper()
        // Drops anything launched while starting and opening, so nextStartedActivity sees only the
        // test's own clicks.
        shadowOf(activity).clearNextStartedActivities()
        return navHost.childFragmentManager.primaryNavigationFragment as MenuFragment
    }

    /**
     * Clicks a view found by id in the menu; the !! throws if that id is not in its layout.
     */
    private fun MenuFragment.click(id: Int) = requireView().findViewById<View>(id)!!.performClick()

    @After
    fun notPremium() = PremiumHelper.getInstance().setPurchasedForTest(false)

    @Test
    fun theMirrorsMenuButtonOpensTheMenuWhoseAboutItemOpensAboutWithItsLinks() {
        val menu = openMenu()
        assertEquals(R.id.menu_fragment, navHost.navController.currentDestination!!.id)
        menu.click(ViewIds.aboutUsItem)
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.about_us_fragment, navHost.navController.currentDestination!!.id)
        val about = navHost.childFragmentManager.primaryNavigationFragment as AboutUsFragment
        about.requireView().findViewById<View>(ViewIds.facebookIcon).performClick()
        // The icon starts a view intent whose data is the URL string resource, checked below.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(activity.getString(R.string.facebook_url), started.dataString)
    }

    @Test
    fun rateUsAndMoreAppsSendIntents() {
        val menu = openMenu()
        menu.click(ViewIds.rateUsItem)
        // Rate us targets the store's market page for this package.
        assertEquals("market://details?id=${activity.packageName}", shadowOf(activity).nextStartedActivity.dataString)
        menu.click(ViewIds.moreAppsItem)
        val moreApps = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, moreApps.action)
        assertEquals(activity.getString(R.string.more_apps_url), moreApps.dataString)
    }

    @Test
    fun restoreAndBuyLeaveTheUserUnpaid() {
        val menu = openMenu()
        menu.click(ViewIds.restoreItem)
        menu.click(ViewIds.buyPremiumText)
        // Nothing was bought, so billing still reports not premium and restore stays visible.
        assertEquals(false, menu.billingManager.isPremium)
        assertEquals(View.VISIBLE, menu.requireView().findViewById<View>(ViewIds.restoreItem).visibility)
        // The sale price: .noads against .noads_info, 2.99 against 5.99 is 50% off
        assertEquals(activity.getString(R.string.buy_premium_for, "$5.99") + " $2.99",
            menu.requireView().findViewById<TextView>(ViewIds.buyPremiumText).text.toString())
        assertEquals(activity.getString(R.string.no_ads_all_frames, 50),
            menu.requireView().findViewById<TextView>(ViewIds.upgradeText).text.toString())
    }

    @Test
    fun premiumHidesRestore() {
        val menu = openMenu()
        // Premium is set while the menu is already up; idling delivers the change so both items
        // hide.
        PremiumHelper.getInstance().setPurchasedForTest(true)
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, menu.requireView().findViewById<View>(ViewIds.restoreItem).visibility)
        assertEquals(View.GONE, menu.requireView().findViewById<View>(ViewIds.photoEditorItem).visibility)
    }
}
