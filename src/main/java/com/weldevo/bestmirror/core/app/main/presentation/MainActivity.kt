/*
 * Hosts the app's navigation graph and coordinates the screen chrome and one-time start-up work
 * around it. onCreate must assign navController first, because the destination listener added in
 * onResume and every visibility check read it. Each destination change can trigger the single
 * interstitial, set the gallery background and recompute bottom-bar visibility. The flags
 * adShowing and adAllowed are shared between the ad callbacks and the listener, so the bar stays
 * hidden while an ad covers the screen. View-model events and premium changes flow back in as
 * navigation, finishing or premium updates.
 */
package com.weldevo.bestmirror.core.app.main.presentation

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.core.MiscUtils
import app.work.constraints.WorkConstraints
import com.google.firebase.messaging.FirebaseMessaging
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.ViewIds
import com.weldevo.bestmirror.common.AdHelper
import com.weldevo.bestmirror.common.AnalyticsEvent
import com.weldevo.bestmirror.core.work.DownloadFramesWorker
import com.weldevo.bestmirror.core.work.DownloadStickersWorker
import gallery.PagerCallback
import kotlinx.coroutines.launch
import lib.core.extensions.LiveDataUtils
import lib.core.monetization.ads.AdProvider
import lib.core.monetization.premium.PremiumBilling
import lib.core.monetization.premium.sale.PaymentLauncher
import lib.core.ui.interstitial.Interstitial
import lib.core.ui.share.ShareUtils
import premium.PremiumStatusChecker

class MainActivity : BaseActivity(), PagerCallback {

    private val viewModel by viewModels<MainViewModel>()

    lateinit var workConstraints: WorkConstraints

    lateinit var premiumStatusChecker: PremiumStatusChecker

    /**
     * Reading this before premiumStatusChecker is assigned throws, because the field is lateinit.
     */
    override val baseViewModel: PremiumBilling get() = premiumStatusChecker

    /**
     * True only between onAdShown and onAdHidden, and while true it keeps the bottom bar hidden on
     * every destination.
     */
    private var adShowing = false
    /**
     * Starts true and becomes false after the first interstitial, so arriving at the mirror again
     * shows nothing more.
     */
    private var adAllowed = true

    /**
     * Mirror arrivals request the interstitial and gallery arrivals whiten the background; every
     * change, including these, then recomputes the bar.
     */
    private val navDestinationListener = NavController.OnDestinationChangedListener { _, navDestination, _ ->
        when (navDestination.id) {
            R.id.mirror_fragment -> showInterstitialAd()
            R.id.gallery_fragment -> setWhiteBackground()
        }
        updateNavVisibility()
    }

    private fun setWhiteBackground() {
        val cl = findViewById<ConstraintLayout>(ViewIds.mainLayout)
        cl.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
    }

    override fun createAdHelper(): AdProvider =
        AdHelper(this)

    private fun showInterstitialAd(){
        if (adAllowed) {
            showInterstitial()
        }
    }

    // Shown only once per activity instance
    private fun showInterstitial() {
        Interstitial.Builder(this).build().show()
        adAllowed = false
    }

    private fun updateNavVisibility() {
        // For example, on menu_fragment with no ad showing the bar is visible, while during an ad,
        // or on sale_fragment, it is hidden.
        val isListDestination = listOf(
            R.id.mirror_fragment,
            R.id.menu_fragment,
            R.id.gallery_fragment
        ).contains(getCurrentDestinationId())

        val shouldShow = isListDestination && !adShowing

        val view = findViewById<RelativeLayout>(ViewIds.bottomNavLayout)
        view.isVisible = shouldShow
    }

    private lateinit var navController: NavController

    /**
     * Before any destination exists, the graph's start destination is used, so the visibility
     * check still has an id to test.
     */
    private fun getCurrentDestinationId() = navController.currentDestination?.id
        ?: navController.graph.startDestinationId

    private fun observeState() {
        // Only true emissions act, so a false value, or a switch back to false, changes nothing
        // here.
        LiveDataUtils.observe(baseViewModel.premiumFlow.asLiveData(), this) {
            if (it) {
                viewModel.updatePremiumStaff()
            }
        }
    }

    override fun onAdShown() {
        adShowing = true
        updateNavVisibility()
    }

    override fun onAdHidden() {
        adShowing = false
        updateNavVisibility()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.logEvent(AnalyticsEvent.OPEN_APP)

        // These flags let the layout extend behind the system bars while keeping the inset values
        // stable.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        setContentView(R.layout.activity_main)

        val navHost = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // The listener in onResume and getCurrentDestinationId both need this, so it must happen
        // before any of them runs.
        navController = navHost.navController

        ShareUtils.init(this)

        // Skipped when the activity is recreated, such as on rotation, so the counter rises once
        // per launch and frame mode is not toggled a second time.
        if (savedInstanceState == null) {
            viewModel.toggleFrameMode()

            viewModel.incrementCounter()
        }

        observeState()

        viewModel.checkToMigrate()

        subscribeToOfferTopic()

        observeEvents()

        enqueueDownloads()
    }

    private fun observeEvents() {
        // Collection is bound to lifecycleScope and stops when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.events.collect {
                when (it) {
                    // Pops back to the mirror screen and keeps it (inclusive false), leaving it as
                    // the visible destination.
                    MainEvent.PopBackStackExceptMainEvent -> navController.popBackStack(R.id.mirror_fragment, false)
                    MainEvent.FinishAppEvent -> finish()
                }
            }
        }
    }

    // New and changed frames and stickers are downloaded once a network is connected.
    private fun enqueueDownloads() {
        val constraints = workConstraints.createConstraints()
        // Both requests share the same constraints but are enqueued independently, so neither
        // waits for the other.
        WorkManager.getInstance(this).enqueue(
            listOf(
                OneTimeWorkRequestBuilder<DownloadFramesWorker>().setConstraints(constraints).build(),
                OneTimeWorkRequestBuilder<DownloadStickersWorker>().setConstraints(constraints).build(),
            )
        )
    }

    private fun subscribeToOfferTopic() {
        FirebaseMessaging.getInstance()
            .subscribeToTopic("discount-premium-offer")
    }

    // The empty gallery's action button leads to the mirror, as its empty views do.
    override fun onActionClicked() {
        MiscUtils.safeNavigate(navController, R.id.action_gallery_pager_fragment_to_mirror_fragment)
    }

    fun showSaleDialog() {
        PaymentLauncher.launch(baseViewModel, this)
    }

    /**
     * While paused, destination changes trigger no interstitial and no bar update; onResume
     * reattaches the listener.
     */
    override fun onPause() {
        navController.removeOnDestinationChangedListener(navDestinationListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        navController.addOnDestinationChangedListener(navDestinationListener)
    }

    override fun onBackPressed() {
        // On the mirror screen back closes the activity instead of popping; leaving the sale
        // screen first turns frame mode off.
        when(navController.currentDestination?.id) {
            R.id.mirror_fragment -> finish()
            R.id.sale_fragment -> {
                viewModel.setFrameMode(false)
                super.onBackPressed()
            }
            else -> super.onBackPressed()
        }
    }
}
