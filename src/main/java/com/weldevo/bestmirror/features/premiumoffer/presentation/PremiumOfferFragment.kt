/*
 * Hosts the premium offer screen: it builds its view binding by hand, wires the toolbar and four
 * buttons back to this fragment, and feeds billing data to the view model, whose state it then
 * renders. Prices flow from two product lookups through observePurchases as view model actions and
 * come back as PremiumOfferState in renderState, where the isPremium flag chooses between the
 * regular purchase views and the sale view. The binding is only read through casts to
 * PremiumOfferBinding, so setupListeners and renderState rely on createBinding having produced
 * that type.
 */
package com.weldevo.bestmirror.features.premiumoffer.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.billing.skuDetails
import com.weldevo.bestmirror.widget.toolbar.ToolbarWidget

import base.BaseFragment
import clicks.NoThanksClickListener
import databinding.PremiumOfferBinding
import lib.common.extensions.zip
import listener.PremiumOfferListener
import listeners.BuyPremiumClickListener
import listeners.BuyPremiumSaleClickListener
import listeners.CancelClickListener
import premiumoffer.PremiumOfferAction
import premiumoffer.PremiumOfferState
import pricing.calculateSalePercentage
import viewstate.ViewState

internal class PremiumOfferFragment : BaseFragment(), PremiumOfferListener {

    override val viewModel: PremiumOfferViewModel by viewModels()

    // Binds the required views and fails with the id of the first missing one.
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_premium_offer, container, false)
        // id always holds the id of the view being checked, so when a lookup fails the code falls
        // out of the nesting with that id; for example, with the title and buy_premium present but
        // buy_premium_sale absent, the thrown message names buy_premium_sale.
        var id = R.id.banner_premium_offer_title
        // The title, banner image, premium icon and scroll view only have to exist; they are not
        // passed into the binding.
        if ((ViewBindings.findChildViewById<View>(view, id) as TextView?) != null) {
            id = R.id.buy_premium
            val buyPremium = ViewBindings.findChildViewById<View>(view, id) as MaterialButton?
            if (buyPremium != null) {
                id = R.id.buy_premium_sale
                val buyPremiumSale = ViewBindings.findChildViewById<View>(view, id) as MaterialButton?
                if (buyPremiumSale != null) {
                    id = R.id.cancel
                    val cancel = ViewBindings.findChildViewById<View>(view, id) as MaterialButton?
                    if (cancel != null) {
                        id = R.id.get_off
                        val getOff = ViewBindings.findChildViewById<View>(view, id) as TextView?
                        if (getOff != null) {
                            id = R.id.get_off_description
                            val getOffDescription = ViewBindings.findChildViewById<View>(view, id) as TextView?
                            if (getOffDescription != null) {
                                id = R.id.img_banner_premium_offer
                                if ((ViewBindings.findChildViewById<View>(view, id) as ImageView?) != null) {
                                    id = R.id.no_thanks
                                    val noThanks = ViewBindings.findChildViewById<View>(view, id) as MaterialButton?
                                    if (noThanks != null) {
                                        id = R.id.premium_icon
                                        if ((ViewBindings.findChildViewById<View>(view, id) as ImageView?) != null) {
                                            id = R.id.sale_view
                                            val saleView = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?
                                            if (saleView != null) {
                                                id = R.id.scroll_view
                                                if ((ViewBindings.findChildViewById<View>(view, id) as ScrollView?) != null) {
                                                    id = R.id.toolbar
                                                    val toolbar = ViewBindings.findChildViewById<View>(view, id) as ToolbarWidget?
                                                    if (toolbar != null) {
                                                        // The root is cast to ConstraintLayout, so the
                                                        // layout's root element must be one.
                                                        return PremiumOfferBinding(
                                                            view as ConstraintLayout,
                                                            buyPremium,
                                                            buyPremiumSale,
                                                            cancel,
                                                            getOff,
                                                            getOffDescription,
                                                            noThanks,
                                                            saleView,
                                                            toolbar
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the error text.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupListeners() = with(binding as PremiumOfferBinding) {
        toolbar.listener = this@PremiumOfferFragment
        // The toolbar and every button report back through this fragment, which implements
        // PremiumOfferListener; the numeric first arguments are passed as they stand.
        buyPremium.setOnClickListener(BuyPremiumClickListener(3, this@PremiumOfferFragment))
        cancel.setOnClickListener(CancelClickListener(4, this@PremiumOfferFragment))
        buyPremiumSale.setOnClickListener(BuyPremiumSaleClickListener(4, this@PremiumOfferFragment))
        noThanks.setOnClickListener(NoThanksClickListener(3, this@PremiumOfferFragment))
    }

    // Combines both products and passes their offer details to the view model once both are known.
    override fun observePurchases(visible: Boolean) {
        // The ".noads" lookup is destructured as sale and ".noads_info" as regular; an emission
        // where either is still null is ignored, so nothing reaches the view model until both
        // products are known.
        purchaseHelper().skuDetails(".noads").zip(
            purchaseHelper().skuDetails(".noads_info")
        )
            .observe(viewLifecycleOwner) { (sale, regular) ->
                if (sale != null && regular != null) {
                    // OpenPurchase carries the sale product's price and is sent before the result.
                    // It is skipped when that price is null.
                    sale.formattedPrice?.let {
                        viewModel.action(PremiumOfferAction.OpenPurchase(it))
                    }
                    // The discount is computed only while one runs; otherwise it is 0. The price
                    // always comes from the regular product.
                    val purchaseResult =
                        if (purchaseHelper().hasDiscount(sale, regular)) {
                            // isPremium is true only on this branch, so it marks that hasDiscount
                            // reported a discount for this pair of products.
                            PremiumOfferAction.PurchaseResult(
                                discount = sale.calculateSalePercentage(regular),
                                price = regular.formattedPrice,
                                isPremium = true
                            )
                        } else {
                            PremiumOfferAction.PurchaseResult(
                                discount = 0,
                                price = regular.formattedPrice,
                                isPremium = false
                            )
                        }
                    // Both actions are sent again on every emission that has both products, with
                    // OpenPurchase always ahead of PurchaseResult.
                    viewModel.action(purchaseResult)
                }
            }
    }

    override fun renderState(viewState: ViewState) = with(viewState as PremiumOfferState) {
        with(binding as PremiumOfferBinding) {
            // Both purchase buttons get the same price text from the state; which one is seen
            // depends on purchaseOffer.isPremium, since buyPremium and cancel are shown exactly
            // when saleView is hidden.
            buyPremium.text = getString(R.string.buy_premium_for, price)
            buyPremium.isVisible = !purchaseOffer.isPremium
            cancel.isVisible = !purchaseOffer.isPremium
            saleView.isVisible = purchaseOffer.isPremium
            // The discount percent fills the headline and, together with the discount description,
            // the longer text below it.
            getOff.text = getString(R.string.get_off, purchaseOffer.discountPercent)
            getOffDescription.text = getString(
                R.string.get_off_description,
                purchaseOffer.discountDescription,
                purchaseOffer.discountPercent
            )
            buyPremiumSale.text = getString(R.string.buy_premium_for, price)
        }
    }

    override fun navigateBack() {
        // Leaves the offer by moving up in the navigation graph.
        findNavController().navigateUp()
    }

    /**
     * Dismissal and cancellation callbacks have no effect in this fragment.
     */
    override fun onOfferDismissed() = Unit
    override fun onOfferCancelled() = Unit
}
