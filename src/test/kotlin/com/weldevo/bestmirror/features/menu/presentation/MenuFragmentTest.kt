package com.weldevo.bestmirror.features.menu.presentation

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import app.core.preferences.SharedPreferencesManager
import app.repository.AppPreferences
import app.settings.usecase.GetAppSettingsUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.ViewIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import premium.PremiumHelper

@RunWith(RobolectricTestRunner::class)
class MenuFragmentTest {

    /** Records where the menu navigates to without showing the screens. */
    @Navigator.Name("fragment")
    class RecordingNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    private val activity = controller.get().apply { setTheme(R.style.AppTheme) }.also { controller.setup() }
    private val nav = NavController(activity).apply {
        navigatorProvider.addNavigator(RecordingNavigator())
        setGraph(R.xml.nav_graph)
        navigate(R.id.menu_fragment)
    }

    private fun openMenu(): MenuFragment {
        // The view model as the app's DI builds it
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: android.os.Bundle?) {
                ViewModelProvider(f, object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T = MenuViewModel(
                        GetAppSettingsUseCase(AppPreferences(SharedPreferencesManager(activity))),
                        FirebaseAnalytics.getInstance(activity)
                    ) as T
                })[MenuViewModel::class.java]
            }
        }, false)
        val fragment = MenuFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        Navigation.setViewNavController(fragment.requireView(), nav)
        return fragment
    }

    private fun MenuFragment.click(id: Int) = requireView().findViewById<View>(id)!!.performClick()

    @After
    fun notPremium() = PremiumHelper.getInstance().setPurchasedForTest(false)

    @Test
    fun aboutAndSettingsItemsNavigate() {
        val menu = openMenu()
        menu.click(ViewIds.aboutUsItem)
        assertEquals(R.id.about_us_fragment, nav.currentDestination!!.id)
        nav.popBackStack()
        menu.click(ViewIds.frameWithPhotoItem)
        assertEquals(R.id.settings_fragment, nav.currentDestination!!.id)
    }

    @Test
    fun rateUsAndMoreAppsSendIntents() {
        val menu = openMenu()
        menu.click(ViewIds.rateUsItem)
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
        assertEquals(false, menu.billingManager.isPremium)
        assertEquals(View.VISIBLE, menu.requireView().findViewById<View>(ViewIds.restoreItem).visibility)
        // The sale price: .noads against .noads_info, 2.99 against 5.99 is 50% off
        assertTrue(menu.requireView().findViewById<TextView>(ViewIds.buyPremiumText).text.contains("$2.99"))
        assertEquals(activity.getString(R.string.no_ads_all_frames, 50),
            menu.requireView().findViewById<TextView>(ViewIds.upgradeText).text.toString())
    }

    @Test
    fun premiumHidesRestore() {
        val menu = openMenu()
        PremiumHelper.getInstance().setPurchasedForTest(true)
        shadowOf(activity.mainLooper).idle()
        assertEquals(View.GONE, menu.requireView().findViewById<View>(ViewIds.restoreItem).visibility)
        assertEquals(View.GONE, menu.requireView().findViewById<View>(ViewIds.photoEditorItem).visibility)
    }
}
