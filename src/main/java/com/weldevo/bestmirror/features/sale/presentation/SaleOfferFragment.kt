/*
 * Runs a sale screen that offers the no-ads purchase: it shows a picture that alternates between
 * two images on each opening, the prices of the ".noads" and ".noads_info" products, a discount
 * badge when both prices are known, and a buy button that starts the payment. Completing a
 * purchase, the close button and the close link all go through leaveSale, which marks the sale as
 * not shown and pops the screen. All setup finds views through requireView, so it has to run after
 * the view exists, which is why it starts from onActivityCreated.
 */
package com.weldevo.bestmirror.features.sale.presentation

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.view.BaseFragment
import com.weldevo.bestmirror.ViewIds
import com.weldevo.bestmirror.utils.BillingUtils
import com.weldevo.bestmirror.utils.SnackbarHelper
import com.weldevo.bestmirror.utils.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import library.core.billing.payments.api.PaymentLauncher
import library.core.billing.payments.model.PaymentCompletedEvent
import library.core.billing.payments.model.PaymentErrorType
import library.core.billing.payments.model.PaymentFailedEvent
import library.core.extensions.LiveDataUtils

@AndroidEntryPoint
class SaleFragment : BaseFragment() {

    override val layoutId = R.layout.fragment_sale

    private val viewModel by viewModels<SaleViewModel>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        updateGenderImage()
        setupBuyButton()
        observeNoAdsPrices()
        observePrices()
        setupCloseLink()
        setupCloseButton()
    }

    /**
     * Shared exit path: setSaleShown(false) is stored before navigating up, so the sale is
     * recorded as shown whether the user bought or just closed it.
     */
    private fun leaveSale() {
        viewModel.setSaleShown(false)
        findNavController().navigateUp()
    }

    private fun launchPurchase() {
        // The payment is only launched while the fragment is attached to an activity, but the
        // result observer below is registered either way.
        activity?.let {
            PaymentLauncher.launch(billing, it)
        }
        LiveDataUtils.observe(
            billing.paymentFlow,
            viewLifecycleOwner
        ) {
            // Only completed and failed events are handled; any other payment event is ignored.
            when (it) {
                is PaymentCompletedEvent -> leaveSale()
                is PaymentFailedEvent -> {
                    // The snackbar is skipped when the fragment has no context at the moment the
                    // failure arrives.
                    context?.let { context ->
                        val snackbarLayout =
                            requireView().findViewById<View>(
                                ViewIds.snackbarLayout
                            )
                        // The retry action calls launchPurchase again, which launches a new
                        // payment and registers another observer on the payment flow.
                        SnackbarHelper.showSnackbar(
                            context,
                            snackbarLayout,
                            getString(
                                when (it.errorType) {
                                    PaymentErrorType.SERVICE_TIMEOUT -> R.string.timeout_error
                                    PaymentErrorType.SERVICE_DISCONNECTED -> R.string.service_disconnected
                                    PaymentErrorType.USER_CANCELED -> R.string.user_canceled
                                    PaymentErrorType.ITEM_UNAVAILABLE -> R.string.item_unavailable
                                    PaymentErrorType.SERVICE_UNAVAILABLE -> R.string.service_unavailable
                                    // Error types not listed here fall back to the generic
                                    // something_wrong message.
                                    PaymentErrorType.ITEM_ALREADY_OWNED -> R.string.item_already_owned
                                    else -> R.string.something_wrong
                                }
                            ),
                            actionText = R.string.retry,
                            action = {
                                launchPurchase()
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * The picture comes from isFemale, which the view model reads from preferences when it is
     * created; the opposite value is then written, so with false stored the boy image shows and
     * true is saved, and a later opening with a new view model shows the girl.
     */
    private fun updateGenderImage() {
        context?.let { context ->
            val isFemale = viewModel.isFemale
            requireView().findViewById<ImageView>(ViewIds.genderImage)
                .setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        if (isFemale) {
                            R.drawable.img_girl
                        } else {
                            R.drawable.img_boy
                        }
                    )
                )
            // Alternate the picture on every opening
            viewModel.setFemale(!isFemale)
        }
    }

    private fun setupCloseButton() {
        requireView().findViewById<ImageView>(ViewIds.closeButton)
            .setOnClickListener { leaveSale() }
    }

    /**
     * The discount needs both products: calculateDiscount floors 100 minus the sale price as a
     * percent of the info price, so prices of 2.99 and 5.99 give 100 − 49.92 = 50.08, shown as 50.
     */
    private fun observePrices() {
        LiveDataUtils.observe(
            LiveDataUtils.combine(
                BillingUtils.skuDetailsLiveData(
                    billing,
                    ".noads"
                ),
                BillingUtils.skuDetailsLiveData(
                    billing,
                    ".noads_info"
                )
            ),
            viewLifecycleOwner
        ) { pair ->
            val weldevoSkuDetails = pair.first
            val weldevoInfoSkuDetails = pair.second
            if (weldevoSkuDetails != null && weldevoInfoSkuDetails != null) {
                requireView().findViewById<TextView>(ViewIds.discountText).let { discountText ->
                    discountText.text = getString(
                        R.string.get_off,
                        viewModel.calculateDiscount(
                            weldevoSkuDetails,
                            weldevoInfoSkuDetails
                        )
                    )
                    discountText.visibility = View.VISIBLE
                }
                requireView().findViewById<View>(
                    ViewIds.discountLayout
                ).visibility = View.VISIBLE
            } else {
                // If either product's details are still missing, both the text and its layout are
                // hidden.
                requireView().findViewById<TextView>(ViewIds.discountText).visibility = View.GONE
                requireView().findViewById<View>(ViewIds.discountLayout).visibility = View.GONE
            }
        }
    }

    private fun setupCloseLink() {
        requireView().findViewById<TextView>(ViewIds.closeLink)
            .setOnClickListener { leaveSale() }
    }

    private fun observeNoAdsPrices() {
        LiveDataUtils.observe(
            BillingUtils.skuDetailsLiveData(
                billing,
                ".noads"
            ),
            viewLifecycleOwner
        ) {
            // Missing details show the "--,--" placeholder instead of a price.
            requireView().findViewById<TextView>(
                ViewIds.noAdsPrice
            ).text = it?.price ?: "--,--"
        }
        LiveDataUtils.observe(
            BillingUtils.skuDetailsLiveData(
                billing,
                ".noads_info"
            ),
            viewLifecycleOwner
        ) {
            requireView().findViewById<TextView>(
                ViewIds.noAdsInfo
            ).run {
                text = it?.price ?: "--,--"
                // The info price view is made visible even when it only shows the placeholder.
                ViewUtils.setVisible(this, true)
            }
        }
    }

    private fun setupBuyButton() {
        requireView().findViewById<Button>(ViewIds.buyButton)
            .setOnClickListener { launchPurchase() }
    }
}
