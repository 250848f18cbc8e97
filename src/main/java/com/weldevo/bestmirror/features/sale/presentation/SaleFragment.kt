/*
 * Runs a sale screen that compares two billing products, shows a discount and lets the user buy or
 * dismiss. observeSaleOffers passes the ".noads" and ".noads_info" products to mi_2.m and, once
 * the emitted pair holds both, sends price and discount events to SaleViewModel, whose SaleState
 * render draws. Buying starts PurchaseFlow and observes payment events: success dismisses the
 * offer, and failure shows a snackbar whose retry starts the purchase again. Dismissing sends
 * LoadSubscription and then navigates up.
 */
package com.weldevo.bestmirror.features.sale.presentation

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import base.BaseFragment
import base.BaseViewModel

import billing.PurchaseFlow

import com.google.android.gms.internal.ads.mi_2

import contract.ViewState

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

import databinding.FragmentSaleBinding

import navigation.NavigationHelper

import payment.PaymentFailed
import payment.PaymentPending
import payment.PaymentSucceeded
import payment.Product

import pricing.PriceUtils

import product.ProductLiveData

import sale.SaleEvent
import sale.SaleState

import ui.showSnackbar

import com.weldevo.bestmirror.R

@AndroidEntryPoint
class SaleFragment : BaseFragment<FragmentSaleBinding>() {

    private val viewModel: SaleViewModel by viewModels()

    companion object {
        private const val ZERO_VALUE = 0
    }

    fun purchasePremium() {
        activity?.let { PurchaseFlow.start(billingManager(), it) }
        // Using viewLifecycleOwner ties this observer to the fragment's view, so it stops when
        // that view is destroyed.
        billingManager().paymentEvents().observe(viewLifecycleOwner) { paymentEvent ->
            when (paymentEvent) {
                is PaymentSucceeded -> dismissOffer()
                is PaymentFailed -> {
                    // Maps the failure reason to a user message
                    val messageResId = when (paymentEvent.reason.ordinal) {
                        // The match is on the enum ordinal, so reordering the reason enum changes
                        // which message appears. An ordinal not listed, such as 1 or 5, shows
                        // something_wrong.
                        0 -> R.string.timeout_error
                        6 -> R.string.item_unavailable
                        9 -> R.string.item_already_owned
                        2 -> R.string.service_disconnected
                        3 -> R.string.user_canceled
                        4 -> R.string.service_unavailable
                        else -> R.string.something_wrong
                    }
                    // No snackbar appears while context is null. The cast succeeds only for a Hilt
                    // FragmentContextWrapper and throws ClassCastException for any other context.
                    context?.let { ctx ->
                        val saveMoney = binding.saveMoney
                        val message = getString(messageResId)
                        showSnackbar(
                            ctx as FragmentContextWrapper,
                            saveMoney,
                            message,
                            actionText = R.string.retry,
                            action = { purchasePremium() },
                        )
                    }
                }

                is PaymentPending -> Unit
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = FragmentSaleBinding.inflate(inflater, container, false)

    override fun createViewModel(): BaseViewModel = viewModel

    override fun setupListeners() {
        binding.close.setOnClickListener {
            dismissOffer()
        }
        binding.noThanks.setOnClickListener {
            dismissOffer()
        }
        binding.saveMoney.setOnClickListener {
            purchasePremium()
        }
    }

    override fun observeSaleOffers(isAllowingQueryAllPackages: Boolean) {
        val isOffersAvailableData = mi_2.m(
            ProductLiveData.create(billingManager(), ".noads"),
            ProductLiveData.create(billingManager(), ".noads_info")
        )
        isOffersAvailableData.observe(viewLifecycleOwner) { result ->
            result as Pair<*, *>
            // Nothing is sent until both products have arrived, because a null half of the pair
            // ends this emission early.
            val first = result.first ?: return@observe
            val second = result.second ?: return@observe
            val firstOffer = first as Product
            // The first product's price goes out as ShowLoading, and a null price sends nothing.
            firstOffer.price?.let { viewModel.sendEvent(SaleEvent.ShowLoading(it)) }

            // The discount stays 0 unless billingManager reports one available. For example, with
            // no discount the event carries 0 together with the second product's price.
            var discount = ZERO_VALUE
            val secondOffer = second as Product
            if (billingManager().isDiscountAvailable(firstOffer, secondOffer))
                discount = PriceUtils.discountPercent(firstOffer, secondOffer)
            val discountData = SaleEvent.ShowMessage(discount, secondOffer.price)
            viewModel.sendEvent(discountData)
        }
    }

    override fun render(state: ViewState) {
        state as SaleState
        binding.getOff.text = getString(R.string.get_off, state.discount.percent)
        binding.oldPrice.text = state.discount.oldPrice
        // OR-ing keeps the existing paint flags and adds strike-through, so repeated renders leave
        // the flag set just once.
        binding.oldPrice.paintFlags = binding.oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.price.text = state.price
    }

    fun dismissOffer() {
        // The close button, the no-thanks button and a successful payment all lead here, and each
        // sends LoadSubscription before navigateUp leaves the screen.
        viewModel.sendEvent(SaleEvent.LoadSubscription())
        NavigationHelper.findNavController(this).navigateUp()
    }
}
