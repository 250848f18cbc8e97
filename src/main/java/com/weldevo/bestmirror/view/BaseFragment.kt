package com.weldevo.bestmirror.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import lib.common.billing.core.BillingManager
import library.core.billing.Billing

/** A screen whose view is inflated from [layoutId]. */
abstract class BaseFragment : Fragment(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }

    /** The fragment's component, built by the host activity's graph once the fragment is attached. */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** The screens' view models come from the app's graph (its view-model map). */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    abstract val layoutId: Int

    /** The store's products and the premium state, for the screens that sell premium. */
    val billingManager: BillingManager by lazy { BillingManager(requireContext().packageName) }

    /** The store's products and the outcome of a payment, for the sale screen. */
    val billing: Billing by lazy { Billing(requireContext().packageName) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)
}
