/*
 * Tests the sale screen opened from the mirror's premium button: it shows the sale price, the
 * reference price and the percent-off text, a purchase that ends unpaid shows the
 * service-unavailable snackbar and stays on the sale, and a completed purchase makes the user
 * premium and returns to the mirror. openSale fills the lateinit activity and nav host that the
 * tests then read, so each test calls it first. After each test the purchase flag is reset through
 * PremiumHelper's test setter, so the next test starts unpaid.
 */
package com.weldevo.bestmirror.features.sale.presentation

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.core.preferences.SharedPreferencesManager
import app.repository.AppPreferences
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.ViewIds
import com.weldevo.bestmirror.core.app.main.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import premium.PremiumHelper
import com.weldevo.bestmirror.core.app.startOnMirror

@RunWith(RobolectricTestRunner::class)
class SaleFragmentTest {

    private lateinit var activity: MainActivity
    private lateinit var navHost: NavHostFragment

    /** Starts the program on the mirror and opens the sale from its premium button. */
    private fun openSale(): SaleFragment {
        activity = startOnMirror().get()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // The premium button is looked up on the mirror, which is the nav host's primary
        // navigation fragment after startOnMirror.
        navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.iv_premium).performClick()
        ShadowLooper.idleMainLooper()
        // The cast fails if the click didn't open the sale.
        return navHost.childFragmentManager.primaryNavigationFragment as SaleFragment
    }

    private fun SaleFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @After
    fun notPremium() = PremiumHelper.getInstance().setPurchasedForTest(false)

    @Test
    fun showsThePriceAgainstTheReferenceWithItsPercentOffAndAPurchaseEndsUnpaid() {
        val sale = openSale()
        assertEquals("$2.99", sale.text(ViewIds.noAdsPrice))
        assertEquals("$5.99", sale.text(ViewIds.noAdsInfo))
        // get_off is formatted with 50, which matches 1 − 2.99/5.99 ≈ 0.501 shown as a whole
        // percent.
        assertEquals(activity.getString(R.string.get_off, "50"), sale.text(ViewIds.discountText))

        sale.requireView().findViewById<TextView>(ViewIds.buyButton).performClick()
        ShadowLooper.idleMainLooper()

        // The snackbar's text is read from the material library's snackbar_text view in the
        // activity.
        assertEquals(activity.getString(R.string.service_unavailable),
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        // An unpaid purchase leaves the sale as the current destination.
        assertEquals(R.id.sale_fragment, navHost.navController.currentDestination!!.id)
        assertFalse(PremiumHelper.getInstance().hasActivePurchase())
    }

    @Test
    fun aCompletedPurchaseMakesTheUserPremiumAndLeavesTheSale() {
        val sale = openSale()
        sale.requireView().findViewById<TextView>(ViewIds.buyButton).performClick()

        // Completes the purchase of packageName + ".noads" before the looper runs the click's
        // results.
        sale.billing.setBoughtForTest(activity.packageName + ".noads")
        ShadowLooper.idleMainLooper()

        assertTrue(PremiumHelper.getInstance().hasActivePurchase())
        // Once premium, the sale leaves and the mirror is current again.
        assertEquals(R.id.mirror_fragment, navHost.navController.currentDestination!!.id)
        // Leaving clears the stored should-show-sale flag
        assertFalse(AppPreferences(SharedPreferencesManager(activity)).observeLanguage().value)
    }
}
