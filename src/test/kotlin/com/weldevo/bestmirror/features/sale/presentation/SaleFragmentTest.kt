package com.weldevo.bestmirror.features.sale.presentation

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
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.ViewIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import premium.PremiumHelper

@RunWith(RobolectricTestRunner::class)
class SaleFragmentTest {

    /** Records where the sale screen navigates to without showing the screens. */
    @Navigator.Name("fragment")
    class RecordingNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    private val activity = controller.get().apply { setTheme(R.style.AppTheme) }.also { controller.setup() }
    private val preferences = SharedPreferencesManager(activity)
    private val nav = NavController(activity).apply {
        navigatorProvider.addNavigator(RecordingNavigator())
        setGraph(R.xml.nav_graph)
        navigate(R.id.mirror_fragment)
        navigate(R.id.sale_fragment)
    }

    private fun openSale(): SaleFragment {
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: android.os.Bundle?) {
                ViewModelProvider(f, object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T =
                        SaleViewModel(AppPreferences(preferences), preferences) as T
                })[SaleViewModel::class.java]
            }
        }, false)
        val fragment = SaleFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        Navigation.setViewNavController(fragment.requireView(), nav)
        return fragment
    }

    private fun SaleFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @After
    fun notPremium() = PremiumHelper.getInstance().setPurchasedForTest(false)

    @Test
    fun showsThePriceAgainstTheReferenceWithItsPercentOffAndAPurchaseEndsUnpaid() {
        val sale = openSale()
        assertEquals("$2.99", sale.text(ViewIds.noAdsPrice))
        assertEquals("$5.99", sale.text(ViewIds.noAdsInfo))
        assertEquals(activity.getString(R.string.get_off, "50"), sale.text(ViewIds.discountText))

        sale.requireView().findViewById<TextView>(ViewIds.buyButton).performClick()
        shadowOf(activity.mainLooper).idle()

        assertEquals(activity.getString(R.string.service_unavailable),
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        assertEquals(R.id.sale_fragment, nav.currentDestination!!.id)
        assertFalse(PremiumHelper.getInstance().hasActivePurchase())
    }

    @Test
    fun aCompletedPurchaseMakesTheUserPremiumAndLeavesTheSale() {
        val sale = openSale()
        sale.requireView().findViewById<TextView>(ViewIds.buyButton).performClick()

        sale.billing.setBoughtForTest(activity.packageName + ".noads")

        assertTrue(PremiumHelper.getInstance().hasActivePurchase())
        assertEquals(R.id.mirror_fragment, nav.currentDestination!!.id)
        // Leaving clears the stored should-show-sale flag
        assertFalse(AppPreferences(preferences).observeLanguage().value)
    }
}
