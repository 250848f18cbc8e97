/*
 * Base of the main activity. It gives the activity its Hilt component and injects the activity
 * before creation, and view models are built through that component. The ad provider is created on
 * first request. Subclasses supply the billing object and the ad provider, and the ad shown and
 * hidden callbacks do nothing unless overridden.
 */
package com.weldevo.bestmirror.core.app.main.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import lib.core.monetization.ads.AdProvider
import lib.core.monetization.premium.PremiumBilling
import lib.core.ui.interstitial.AdVisibilityListener
import mainactivity.MainActivityInjector

/**
 * Base of the main activity: its component, injected before the activity is created, the view
 * models built through that component, the billing state and the ads.
 */
abstract class BaseActivity : AppCompatActivity(), GeneratedComponentManagerHolder, AdVisibilityListener {

    private val componentManager by lazy { ActivityComponentManager(this) }

    /**
     * Set on the first onCreate, so injection runs at most once for each activity instance.
     */
    private var injected = false

    abstract val baseViewModel: PremiumBilling

    abstract fun createAdHelper(): AdProvider

    /**
     * Built by createAdHelper on the first getAdsManager call, then the same instance is returned
     * every time.
     */
    private val adHelper by lazy { createAdHelper() }

    fun getAdsManager(): AdProvider = adHelper

    override fun onAdShown() {}

    override fun onAdHidden() {}

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!injected) {
            injected = true
            (generatedComponent() as MainActivityInjector).injectMainActivity(this as MainActivity)
        }
        // Runs only after injection, so injected members are already set when the base activity's
        // creation steps run.
        super.onCreate(savedInstanceState)
    }

    /**
     * Hilt's activity factory wraps the default factory, so view models can be built through the
     * activity's component.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
