/*
 * Builds the app's menu screen from a fragment layout. Menu items log an analytics event and then
 * navigate, open a store page or URL, change the language or restore purchases. An observer on the
 * billing premium flow hides the purchase-only items and the purchase click for premium users. For
 * others it watches two SKU prices and shows either a struck-through discount offer or a plain
 * price. A touch listener on short screens collapses or restores the header as the list scrolls.
 * The lateinit animations must be loaded before any observer or listener runs, and `isSale`
 * carries the price result to the scroll animations.
 */
package com.weldevo.bestmirror.features.menu.presentation

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.view.BaseFragment
import com.weldevo.bestmirror.Translations
import com.weldevo.bestmirror.ViewIds
import com.weldevo.bestmirror.common.AnalyticsEvent
import com.weldevo.bestmirror.billing.skuDetails
import com.weldevo.bestmirror.core.app.main.presentation.MainActivity
import com.weldevo.bestmirror.widget.menu.MenuItemWidget
import com.weldevo.bestmirror.widget.premium.PremiumIconWidget
import com.weldevo.bestmirror.widget.toolbar.ToolbarListener
import com.weldevo.bestmirror.widget.toolbar.ToolbarWidget
import lib.common.app.language.LanguageDialog
import lib.common.app.language.applyTranslation
import lib.common.app.store.openStore
import lib.common.app.store.openUrl
import lib.common.billing.core.purchase.launchPayment
import ui.NavigateToSettingsListener
import lib.common.extensions.navigateSafe
import lib.common.extensions.observeChanges
import lib.common.extensions.zip

class MenuFragment : BaseFragment(), ToolbarListener {

    override val layoutId: Int = R.layout.fragment_menu

    /**
     * Scoped to this fragment, so the view model lives as long as the fragment instance does.
     */
    private val viewModel by viewModels<MenuViewModel>()

    private lateinit var saleTextAnimation: Animation
    private lateinit var saleIconAnimation: Animation
    private lateinit var slideTopDown: Animation
    private lateinit var slideTopUp: Animation

    /**
     * Written by the price observer in observePrices and read by animatePremiumViews, so the sale
     * pulse can resume after the header slides back in.
     */
    private var isSale: Boolean = false

    /**
     * Shows or hides the price text, the upgrade text and the header premium icon together, so the
     * offer never appears half-visible.
     */
    private fun setPriceVisibility(visibility: Int) {
        requireView().findViewById<TextView>(ViewIds.buyPremiumText).visibility = visibility
        requireView().findViewById<TextView>(ViewIds.upgradeText).visibility = visibility
        requireView().findViewById<PremiumIconWidget>(ViewIds.premiumIcon).visibility = visibility
    }
    private fun setupAboutUs() {
        requireView().findViewById<MenuItemWidget>(ViewIds.aboutUsItem).setOnClickListener {
            viewModel.logEvent(AnalyticsEvent.ABOUT_US_OPEN)
            findNavController().navigateSafe(R.id.action_menu_fragment_to_about_us_fragment)
        }
    }

    private fun observeSaleState() {
        // Runs on each emission of the premium flow while the view lifecycle is active, and reads
        // the current premium state from billingManager instead of the emitted value.
        billingManager.premiumFlow.asLiveData().observeChanges(viewLifecycleOwner) {
            // Premium users lose the photo editor and restore items, because both only matter
            // before a purchase.
            setMenuItemsVisibility(if (billingManager.isPremium) View.GONE else View.VISIBLE)
            updateSaleState(billingManager.isPremium)
        }
    }

    private fun setupFrameWithPhotoToggle() {
        val menuItemWidget = requireView().findViewById<MenuItemWidget>(ViewIds.frameWithPhotoItem)

        // The frame-with-photo switch is one of the saved display settings, so the item opens
        // the settings screen where it is switched.
        menuItemWidget.setOnClickListener(NavigateToSettingsListener(this))
    }

    private fun setupTranslations() {
        requireView().findViewById<MenuItemWidget>(ViewIds.translationsItem).setOnClickListener {
            // The dialog needs the hosting activity, so a detached fragment shows a toast instead,
            // and only when a context is still available.
            if (isAdded) {
                LanguageDialog.Builder(
                    activity as AppCompatActivity?,
                ).apply {
                    setOnLanguageSelected { onTranslationSelected(it) }
                    setItems(listOf(*Translations.TRANSLATION_ARRAY))
                }.show()
            } else {
                if (context != null) {
                    Toast
                        .makeText(
                            context,
                            getString(R.string.problem_showing_dialog),
                            Toast.LENGTH_SHORT
                        )
                        .show()
                }
            }
        }
    }

    /**
     * After the translation is applied, the current activity is finished and a new MainActivity is
     * started, so the whole UI is rebuilt in the chosen language.
     */
    private fun onTranslationSelected(tag: String) {
        activity?.let {
            applyTranslation(tag, it)
            it.finish()
            startActivity(Intent(context, MainActivity::class.java))
        }
    }

    private fun setupMoreApps() {
        requireView().findViewById<MenuItemWidget>(ViewIds.moreAppsItem).setOnClickListener {
            viewModel.logEvent(AnalyticsEvent.MORE_APPS)
            activity?.let {
                openUrl(it, getString(R.string.more_apps_url))
            }
        }
    }

    private fun setupPhotoEditor() {
        requireView().findViewById<MenuItemWidget>(ViewIds.photoEditorItem).setOnClickListener {
            viewModel.logEvent(AnalyticsEvent.PHOTO_EDITOR)
            activity?.let {
                // Opens the store listing for a fixed package id rather than this app's own.
                openStore(it, "pl.weldevo.photoeditor")
            }
        }
    }

    private fun setupGallery() {
        requireView().findViewById<MenuItemWidget>(ViewIds.galleryItem).setOnClickListener {
            viewModel.logEvent(AnalyticsEvent.GALLERY_OPEN)
            findNavController().navigateSafe(R.id.action_menu_fragment_to_gallery_fragment)
        }
    }

    /**
     * The same slide animation runs on all four header views so they move as one block, and then
     * the price views take the requested visibility.
     */
    private fun animatePremiumViews(visibility: Int, animation: Animation) {
        requireView().findViewById<ImageView>(ViewIds.headerImage).apply {
            startAnimation(animation)
            setVisibility(visibility)
        }
        requireView().findViewById<TextView>(ViewIds.upgradeText).apply {
            startAnimation(animation)
            // startAnimation replaces any running animation on a view, so during a sale the pulse
            // animation overrides the slide on the upgrade text.
            if (isSale)
                startAnimation(saleTextAnimation)
        }
        requireView().findViewById<PremiumIconWidget>(ViewIds.premiumIcon).startAnimation(animation)
        requireView().findViewById<TextView>(ViewIds.buyPremiumText).apply {
            startAnimation(animation)
        }
        setPriceVisibility(visibility)
    }

    private fun updateSaleState(isPremium: Boolean) {
        val noAdsTextView = requireView().findViewById<TextView>(ViewIds.buyPremiumText)
        // A premium user gets no click handler, so tapping the price text cannot start a second
        // purchase.
        if (isPremium) {
            noAdsTextView.setOnClickListener(null)
        } else {
            noAdsTextView.setOnClickListener {
                viewModel.logEvent(AnalyticsEvent.PREMIUM_MENU)
                activity?.let { activity ->
                    launchPayment(billingManager, activity)
                }
            }
        }

        observePrices(isPremium)

        // Half the screen height is the threshold. On a 1600 px tall display it is 800, so a 900
        // px header counts as too tall.
        val heightPixels = resources.displayMetrics.heightPixels / 2
        // For a premium user with a tall header, the header and the price views are removed
        // entirely and the toolbar takes the accent colour.
        if (heightPixels < requireView().findViewById<ImageView>(ViewIds.headerImage).height && billingManager.isPremium) {
            setPriceVisibility(View.GONE)
            updateToolbarColor(requireView().findViewById<ToolbarWidget>(ViewIds.toolbar).accentColor, View.GONE)
            requireView().findViewById<ImageView>(ViewIds.headerImage).visibility = View.GONE
        } else {
            // For a premium user, INVISIBLE keeps the layout space of the price views, while a
            // non-premium user sees the offer.
            setPriceVisibility(if (billingManager.isPremium) View.INVISIBLE else View.VISIBLE)
            updateToolbarColor(requireView().findViewById<ToolbarWidget>(ViewIds.toolbar).whiteColor, View.GONE)
        }
    }

    private fun setupRateUs() {
        requireView().findViewById<MenuItemWidget>(ViewIds.rateUsItem).setOnClickListener {
            viewModel.logEvent(AnalyticsEvent.RATE_US)
            activity?.let {
                // Passing the app's own package name opens its store page for rating.
                openStore(it, it.packageName)
            }
        }
    }

    private fun setupRestore() {
        requireView().findViewById<MenuItemWidget>(ViewIds.restoreItem).setOnClickListener {
            billingManager.restore()
        }
    }

    private fun setupScrollListener() {
        requireView().findViewById<ScrollView>(ViewIds.scrollView)?.let { scrollView ->
            // On a short screen the header is hidden while scrolled down and shown again at the top
            scrollView.setOnTouchListener { v, event ->
                val heightPixels = scrollView.resources.displayMetrics.heightPixels / 2
                // Acts only on a finger lift, on a screen where the header is taller than half the
                // display, and only for non-premium users. Every other case returns false, so the
                // ScrollView still scrolls normally.
                if (!(heightPixels < requireView().findViewById<ImageView>(ViewIds.headerImage).height && event.action == MotionEvent.ACTION_UP && v != null && !billingManager.isPremium)) {
                    return@setOnTouchListener false
                }
                // At the very top, a collapsed header slides back in and the toolbar returns to
                // white with its premium icon hidden.
                if (scrollView.scrollY == 0) {
                    if (requireView().findViewById<ImageView>(ViewIds.headerImage).visibility == View.GONE) {
                        animatePremiumViews(View.VISIBLE, slideTopDown)
                        updateToolbarColor(requireView().findViewById<ToolbarWidget>(ViewIds.toolbar).whiteColor, View.GONE)
                    }
                }
                // Once scrolled, a visible header slides away and the toolbar shows the accent
                // colour with the pulsing premium icon instead.
                if (scrollView.scrollY > 0) {
                    if (requireView().findViewById<ImageView>(ViewIds.headerImage).visibility == View.VISIBLE) {
                        animatePremiumViews(View.GONE, slideTopUp)
                        updateToolbarColor(requireView().findViewById<ToolbarWidget>(ViewIds.toolbar).accentColor, View.VISIBLE)
                    }
                }
                false
            }
        }
    }

    /**
     * The first parameter is used for both the white and the accent colour. The toolbar icon's
     * animation is started or cleared together with its visibility.
     */
    private fun updateToolbarColor(accentColor: Int, visibility: Int) {
        requireView().findViewById<ToolbarWidget>(ViewIds.toolbar).color = accentColor
        val premiumIcon = requireView().findViewById<PremiumIconWidget>(ViewIds.toolbarPremiumIcon)
        premiumIcon.visibility = visibility
        if (visibility == View.VISIBLE) premiumIcon.startAnimation(saleIconAnimation) else premiumIcon.clearAnimation()
    }

    private fun setupToolbar() {
        // Registers this fragment so that the toolbar can call onBack.
        requireView().findViewById<ToolbarWidget>(ViewIds.toolbar).listener = this
    }

    // The regular price is shown smaller and struck through before the discounted one
    private fun buildPriceText(weldevoInfoFormattedPrice: String, weldevoFormattedPrice: String): SpannableString =
        SpannableString(
            StringBuilder()
                .append(getString(R.string.buy_premium_for, weldevoInfoFormattedPrice))
                .append(" ")
                .append(weldevoFormattedPrice)
                .toString()
        ).apply {
            // Both spans cover the weldevoInfoFormattedPrice.length characters just before the
            // space and the discounted price. With "9.99" and "4.99" the span runs from length-9
            // to length-5. This matches the regular price only when the buy_premium_for text ends
            // with its argument.
            setSpan(
                AbsoluteSizeSpan(12, true),
                (length - (weldevoFormattedPrice.length + weldevoInfoFormattedPrice.length + 1)),
                (length - (weldevoFormattedPrice.length + 1)),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                StrikethroughSpan(),
                (length - (weldevoFormattedPrice.length + weldevoInfoFormattedPrice.length + 1)),
                (length - (weldevoFormattedPrice.length + 1)),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

    private fun initAnimations() {
        saleTextAnimation = AnimationUtils.loadAnimation(context, R.anim.sale_text_anim)
        // This is loaded as a separate Animation from the same resource, because an Animation
        // object holds its own timing. The toolbar icon and the upgrade text can then run
        // independently.
        saleIconAnimation = AnimationUtils.loadAnimation(context, R.anim.sale_text_anim)
        slideTopDown = AnimationUtils.loadAnimation(context, R.anim.anim_slide_top_down)
        slideTopUp = AnimationUtils.loadAnimation(context, R.anim.anim_slide_top_up)
    }

    private fun setMenuItemsVisibility(visibility: Int) {
        requireView().findViewById<MenuItemWidget>(ViewIds.photoEditorItem).visibility = visibility
        requireView().findViewById<MenuItemWidget>(ViewIds.restoreItem).visibility = visibility
    }

    /**
     * Sets the sale flag and the percent on both the header and the toolbar icons, so they stay in
     * step when the header collapses.
     */
    private fun setPremiumIconsState(discountPercentage: Int?, isSale: Boolean) {
        requireView().findViewById<com.weldevo.bestmirror.widget.premium.PremiumIconWidget>(ViewIds.premiumIcon).apply {
            this.setSale(isSale)
            this.percent = discountPercentage
        }
        requireView().findViewById<com.weldevo.bestmirror.widget.premium.PremiumIconWidget>(ViewIds.toolbarPremiumIcon).apply {
            this.setSale(isSale)
            this.percent = discountPercentage
        }
    }

    private fun observePrices(isPremium: Boolean) {
        // Premium users never see prices, so no price observer is registered for them.
        if (isPremium) return
        val weldevoSkuDetails = billingManager.skuDetails(".noads")
        val weldevoInfoSkuDetails = billingManager.skuDetails(".noads_info")
        // The two SKU detail streams are zipped so that each emission pairs the discounted price
        // with the regular price.
        weldevoSkuDetails.zip(weldevoInfoSkuDetails)
            .observeChanges(viewLifecycleOwner) { pair ->
                val weldevoSkuDetails = pair.first
                val weldevoInfoSkuDetails = pair.second
                // Both prices are needed to decide on a discount, so an emission that is missing
                // either one changes nothing.
                if (weldevoSkuDetails == null ||
                    weldevoInfoSkuDetails == null
                ) {
                    return@observeChanges
                }

                if (billingManager.hasDiscount(weldevoSkuDetails, weldevoInfoSkuDetails)) {
                    isSale = true
                    // A missing formatted price is shown as a fixed placeholder, so the spans in
                    // buildPriceText still have text to cover.
                    requireView().findViewById<TextView>(ViewIds.buyPremiumText).text =
                        buildPriceText(
                            weldevoInfoSkuDetails.formattedPrice ?: "--,--",
                            weldevoSkuDetails.formattedPrice ?: "--,--"
                        )
                    // discountPercent computes 100 minus the discounted price as a percent of the
                    // regular one, floored. For example, 7.99 against 9.99 gives 79.98, which
                    // becomes 20.02 and then 20. It throws if either SKU has no numeric price.
                    val discountPercentage =
                        viewModel.discountPercent(weldevoSkuDetails, weldevoInfoSkuDetails).toInt()
                    requireView().findViewById<TextView>(ViewIds.upgradeText).text =
                        getString(R.string.no_ads_all_frames, discountPercentage)

                    setPremiumIconsState(discountPercentage, true)

                    requireView().findViewById<TextView>(ViewIds.upgradeText)
                        .startAnimation(saleTextAnimation)
                } else {
                    isSale = false
                    // NULL_VALUE clears the percent on both icons when there is no sale.
                    setPremiumIconsState(PremiumIconWidget.NULL_VALUE, false)
                    requireView().findViewById<TextView>(ViewIds.buyPremiumText).text =
                        getString(R.string.buy_premium_for, weldevoSkuDetails.formattedPrice)
                    requireView().findViewById<TextView>(ViewIds.upgradeText).apply {
                        // Stops any sale pulse left over from an earlier discounted emission.
                        clearAnimation()
                        text = getString(R.string.upgrade_to)
                    }
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The animations load first because the observers and the touch listener set up below may
        // use the lateinit fields as soon as they fire.
        initAnimations()
        setupToolbar()
        observeSaleState()
        setupGallery()
        setupPhotoEditor()
        setupFrameWithPhotoToggle()
        setupTranslations()
        setupRestore()
        setupRateUs()
        setupAboutUs()
        setupMoreApps()
        setupScrollListener()
    }

    override fun onBack() {
        // Called through ToolbarListener, and returns to the previous destination in the
        // navigation stack.
        findNavController().popBackStack()
    }
}
