package com.weldevo.bestmirror.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import lib.common.billing.core.BillingManager
import library.core.billing.Billing

/** A screen whose view is inflated from [layoutId]. */
abstract class BaseFragment : Fragment() {

    abstract val layoutId: Int

    /** The store's products and the premium state, for the screens that sell premium. */
    val billingManager: BillingManager by lazy { BillingManager(requireContext().packageName) }

    /** The store's products and the outcome of a payment, for the sale screen. */
    val billing: Billing by lazy { Billing(requireContext().packageName) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)
}
