/*
 * Robolectric tests of the premium offer fragment. Each test opens the fragment through the test
 * navigation from menu_fragment using showOffer. One test compares the sale layout's price and
 * discount texts with what BillingManager reports. One checks that tapping buy leaves no active
 * purchase and keeps the offer open. One checks that the toolbar's back icon goes to
 * splash_fragment.
 */
package com.weldevo.bestmirror.features.premiumoffer

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.premiumoffer.presentation.PremiumOfferFragment
import com.weldevo.bestmirror.features.revision.login.stopProgram
import com.weldevo.bestmirror.features.revision.start.showWithTestNavigation
import lib.common.billing.core.BillingManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import premium.PremiumHelper

@RunWith(RobolectricTestRunner::class)
class PremiumOfferScreenTest {

    /**
     * JUnit runs this after every test, including failed ones, so stopProgram always ends the
     * program the test started.
     */
    @After
    fun stop() = stopProgram()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** The offer hosted by the program, opened from the menu of the test's navigation. */
    private fun showOffer(): Triple<PremiumOfferFragment, View, NavHostController> {
        val fragment = PremiumOfferFragment()
        val nav = showWithTestNavigation(fragment, R.id.menu_fragment)
        // Runs the tasks waiting on the main looper, so the view already shows whatever the
        // fragment posted while starting up.
        ShadowLooper.idleMainLooper()
        // Returns the fragment, its view and the controller so each test can check its state, its
        // widgets or the current destination.
        return Triple(fragment, fragment.requireView(), nav)
    }

    private fun price(suffix: String) =
        BillingManager(context.packageName).querySkuDetails(context.packageName + suffix)!!.formattedPrice

    @Test
    fun showsTheSaleProductsPriceAndItsDiscountFromTheStore() {
        val (_, view, _) = showOffer()

        // The expected text is the buy_premium_for format string filled with the ".noads" price.
        val buyText = context.getString(R.string.buy_premium_for, price(".noads"))
        assertEquals(buyText, view.findViewById<TextView>(R.id.buy_premium_sale).text.toString())
        // 2.99 against 5.99 is a sale: the sale layout shows 50% off the regular price.
        assertTrue(view.findViewById<View>(R.id.sale_view).visibility == View.VISIBLE)
        // The regular buy button is hidden while the sale layout is visible.
        assertEquals(View.GONE, view.findViewById<View>(R.id.buy_premium).visibility)
        assertEquals(context.getString(R.string.get_off, 50), view.findViewById<TextView>(R.id.get_off).text.toString())
        assertEquals(
            context.getString(R.string.get_off_description, price(".noads_info"), 50),
            view.findViewById<TextView>(R.id.get_off_description).text.toString()
        )
    }

    @Test
    fun buyingEndsUnpaidAndTheOfferStays() {
        val (fragment, view, nav) = showOffer()

        view.findViewById<View>(R.id.buy_premium_sale).performClick()
        // Lets the purchase flow run its posted work before the checks below.
        ShadowLooper.idleMainLooper()

        // Without a purchase, the fragment stays added and navigation stays on menu_fragment.
        assertFalse(PremiumHelper.getInstance().hasActivePurchase())
        assertTrue(fragment.isAdded)
        assertEquals(R.id.menu_fragment, nav.currentDestination!!.id)
    }

    @Test
    fun toolbarBackLeavesTheOffer() {
        val (_, view, nav) = showOffer()

        // The back icon sits inside the toolbar view, so it is found through the toolbar.
        view.findViewById<View>(R.id.toolbar).findViewById<View>(R.id.navIcon).performClick()

        assertEquals(R.id.splash_fragment, nav.currentDestination!!.id)
    }
}
