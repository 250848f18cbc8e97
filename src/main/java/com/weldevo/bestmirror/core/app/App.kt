/*
 * Application class that supplies WorkManager and Coil with Hilt-injected factories and, on
 * startup, builds and validates the premium-helper configuration. onCreate fills a
 * PremiumHelperConfiguration.Builder with the main activity, SKU, layout, rate-dialog, ad, capping
 * and legal-link settings, then runs a chain of checks that throws IllegalArgumentException on the
 * first missing or inconsistent value. The checked builder becomes a PremiumHelperConfiguration
 * from which the AppPreferences singleton is created, and only then is the injected image loader
 * installed.
 */
package com.weldevo.bestmirror.core.app

import android.content.Context
import androidx.work.Configuration
import app.di.BaseApplication
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.core.app.main.presentation.MainActivity
import com.telriro.ads.config.AdManagerConfiguration
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import config.ConfigKeys
import dagger.hilt.android.HiltAndroidApp
import coil.Coil
import coil.ImageLoaderFactory
import javax.inject.Inject
import premium.AppPreferences
import rating.RateDialogStyle
import rating.RateManager
import rating.SupportEmails
import worker.AppWorkerFactory

@HiltAndroidApp
class App : BaseApplication(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: AppWorkerFactory

    @Inject
    lateinit var imageLoaderFactory: ImageLoaderFactory

    /**
     * WorkManager reads this through Configuration.Provider; each read builds a new Configuration
     * that routes worker creation to the injected AppWorkerFactory.
     */
    override val workManagerConfiguration: Configuration
        get() =
            Configuration.Builder()
                .setWorkerFactory(workerFactory)
                .build()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    fun initImageLoader() {
        // Reading the lateinit field throws UninitializedPropertyAccessException if Hilt has not
        // injected it, so this is called only at the end of onCreate.
        val factory = imageLoaderFactory
        // Installs the factory and drops any previously created loader
        Coil.setImageLoader(factory)
    }

    override fun onCreate() {
        super.onCreate()
        val builder = PremiumHelperConfiguration.Builder(0)
        builder.i = MainActivity::class.java
        // The SKU comes from a string resource; if that resource is empty, the MAIN_SKU check in
        // the validation block throws.
        builder.b[ConfigKeys.MAIN_SKU.key] = getString(R.string.ph_main_sku)
        // Each layout array holds one resource; an empty array fails validation unless builder.l
        // is true.
        builder.d = intArrayOf(R.layout.activity_start_like_pro_x_to_close)
        builder.g = intArrayOf(R.layout.activity_relaunch_premium)
        builder.h = intArrayOf(R.layout.activity_relaunch_premium_one_time)

        // Rate dialog
        val dialogType = ConfigKeys.RateDialogType.STARS
        val dialogMode = RateManager.DialogMode.VALIDATE_INTENT
        val mainButtonColor: Int? = R.color.primary_red
        // checkNotNull turns a missing color into an IllegalStateException carrying this message.
        val buttonColor = checkNotNull(mainButtonColor) { "Main button color is mandatory" }
        val dialogStyle = RateDialogStyle(buttonColor, null, null, null, null, null)
        val rateSessionStart: Int? = 3
        val supportEmail = getString(R.string.ph_support_email)
        val supportVipEmail = getString(R.string.ph_support_email_vip)
        // Every type except THUMBSUP needs both support emails; with STARS, a blank VIP address
        // throws IllegalStateException via error() and aborts onCreate.
        val supportEmails = if (dialogType != ConfigKeys.RateDialogType.THUMBSUP) {
            if (supportEmail.isBlank() || supportVipEmail.isBlank()) {
                error("Support emails are mandatory when rate type is : " + dialogType.name)
            }
            SupportEmails(supportEmail, supportVipEmail)
        } else {
            null
        }
        // Enum values are stored by name, so this entry becomes "STARS" and the mode entry
        // "VALIDATE_INTENT".
        builder.b[ConfigKeys.RATE_DIALOG_TYPE.key] = dialogType.name
        builder.m = dialogStyle
        builder.b[ConfigKeys.RATE_DIALOG_MODE.key] = dialogMode.name
        if (supportEmails != null) {
            builder.a(ConfigKeys.SUPPORT_EMAIL, supportEmails.email)
            builder.a(ConfigKeys.SUPPORT_VIP_EMAIL, supportEmails.vipEmail)
        }
        if (rateSessionStart != null) {
            // The session start is stored as text, so 3 becomes "3".
            builder.b[ConfigKeys.RATE_SESSION_START.key] = rateSessionStart.toString()
        }

        // Ads
        val adConfiguration = AdManagerConfiguration.Builder()
            .bannerAd(getString(R.string.ph_banner_ad_id))
            .interstitialAd(getString(R.string.ph_interstitial_ad_id))
            .rewardedAd(getString(R.string.ph_rewarded_ad_id))
            .nativeAd(getString(R.string.ph_native_ad_id))
            .exitBannerAd(getString(R.string.ph_exit_banner_ad_id))
            .exitNativeAd(getString(R.string.ph_exit_native_ad_id))
            .build()
        // Missing optional units become empty strings rather than null, while interstitial is
        // copied as is.
        builder.b[ConfigKeys.BANNER_AD.key] = adConfiguration.banner ?: ""
        builder.b[ConfigKeys.INTERSTITIAL_AD.key] = adConfiguration.interstitial
        builder.b[ConfigKeys.NATIVE_AD.key] = adConfiguration.native ?: ""
        builder.b[ConfigKeys.REWARDED_AD.key] = adConfiguration.rewarded ?: ""
        builder.b[ConfigKeys.EXIT_BANNER_AD.key] = adConfiguration.exit_banner ?: ""
        builder.b[ConfigKeys.EXIT_NATIVE_AD.key] = adConfiguration.exit_native ?: ""
        val testAdvertisingIds = adConfiguration.testAdvertisingIds
        // Test IDs are added under "test_advertising_ids" only when the ad configuration provides
        // a list.
        if (testAdvertisingIds != null) {
            builder.n.putStringArray("test_advertising_ids", testAdvertisingIds.toTypedArray())
        }

        // Capping
        val cappingType = ConfigKeys.CappingType.SESSION
        // Capping values go through builder.a with Long, enum and Boolean arguments, while the
        // feature flag below is written into builder.b directly as the string "false".
        builder.a(ConfigKeys.SHORT_CAPPING, 30L)
        builder.a(ConfigKeys.SHORT_CAPPING_TYPE, cappingType)
        builder.a(ConfigKeys.CAPPING_ENABLED, true)
        builder.b[ConfigKeys.FEATURE_FLAG.key] = false.toString()
        builder.k = false
        builder.a(ConfigKeys.LONG_CAPPING, 120L)
        builder.a(ConfigKeys.LONG_CAPPING_TYPE, cappingType)

        // Empty link resources make the TERMS_URL or PRIVACY_URL check below throw.
        builder.b[ConfigKeys.TERMS_URL.key] = getString(R.string.ph_terms_link)
        builder.b[ConfigKeys.PRIVACY_URL.key] = getString(R.string.ph_privacy_policy_link)

        // Validation
        if (builder.i == null) {
            throw IllegalArgumentException("PremiumHelper: Please configure mainActivityClass.")
        }
        // When builder.l is true, all four layout checks below are skipped.
        val skipLayoutChecks = builder.l
        if (!skipLayoutChecks && builder.d.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for StartLikePro activity.")
        }
        if (!skipLayoutChecks && builder.g.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchPremium activity.")
        }
        if (!skipLayoutChecks && builder.h.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchOneTime activity.")
        }
        val params = builder.b
        if (params[ConfigKeys.MAIN_SKU.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure default name for main offer SKU.")
        }
        // A one-time SKU or strikethrough SKU may be absent, but if present it must not be empty.
        if (params[ConfigKeys.ONETIME_SKU.key]?.isEmpty() == true ||
            params[ConfigKeys.ONETIME_STRIKETHROUGH_SKU.key]?.isEmpty() == true
        ) {
            throw IllegalArgumentException("PremiumHelper: ONE_TIME and ONETIME_OFFER_STRIKETHROUGH cannot be empty")
        }
        // A non-empty one-time SKU also requires a non-empty strikethrough SKU.
        if (params[ConfigKeys.ONETIME_SKU.key]?.isNotEmpty() == true &&
            params[ConfigKeys.ONETIME_STRIKETHROUGH_SKU.key].isNullOrEmpty()
        ) {
            throw IllegalArgumentException("PremiumHelper: You must configure both ONE_TIME and ONETIME_OFFER_STRIKETHROUGH sku to show one-time relaunch view.")
        }
        if (!skipLayoutChecks && params[ConfigKeys.ONETIME_SKU.key] != null && builder.h.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure relaunchOneTimeActivityLayout to show one-time relaunch view.")
        }
        // Throws only when both banner and interstitial are null or empty; one of them is enough.
        if (params[ConfigKeys.BANNER_AD.key].isNullOrEmpty() &&
            params[ConfigKeys.INTERSTITIAL_AD.key].isNullOrEmpty()
        ) {
            throw IllegalArgumentException("Please provide ads configuration.")
        }
        if (params[ConfigKeys.TERMS_URL.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure Terms and Conditions url")
        }
        if (params[ConfigKeys.PRIVACY_URL.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure Privacy url")
        }
        if (params[ConfigKeys.RATE_DIALOG_TYPE.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: RateDialog is not configured")
        }
        // An MREC unit is required only when ADS_PROVIDER is exactly "APPLOVIN".
        if (params[ConfigKeys.ADS_PROVIDER.key] == "APPLOVIN" &&
            params[ConfigKeys.APPLOVIN_MREC_AD.key].isNullOrEmpty()
        ) {
            throw IllegalArgumentException("PremiumHelper: AppLovin MREC unit ID is not defined")
        }

        // Arguments are positional and must follow the constructor's order; the earlier null check
        // on builder.i keeps the !! from throwing.
        val configuration = PremiumHelperConfiguration(
            builder.i!!, null, null, builder.c, builder.d, null, null, builder.g, builder.h, false,
            builder.k, builder.l, builder.m, builder.n, builder.b
        )

        // Creates the singleton once
        if (AppPreferences.instance == null) {
            // Double-checked locking: the outer test skips the lock once the instance exists, and
            // the inner test stops a second thread that passed the outer test from creating
            // another instance.
            synchronized(AppPreferences) {
                if (AppPreferences.instance == null) {
                    // The start timestamp is taken inside the lock, just before AppPreferences is
                    // constructed.
                    StartupPerformanceTracker.a().c?.phStartTimestamp = System.currentTimeMillis()
                    val preferences = AppPreferences(this, configuration)
                    AppPreferences.instance = preferences
                    AppPreferences.initialize(preferences)
                }
            }
        }
        // Runs after the singleton setup, so the image loader is installed only when the
        // configuration and AppPreferences steps above did not throw.
        initImageLoader()
    }

}
