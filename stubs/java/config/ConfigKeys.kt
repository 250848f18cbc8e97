// Stand-in for the premium/ads/rating SDK (not served): the configuration keys the app sets.
package config

object ConfigKeys {
    class Param<T : Any>(val key: String)

    enum class RateDialogType { STARS, THUMBSUP }

    enum class CappingType { SESSION, GLOBAL }

    @JvmField val MAIN_SKU = Param<String>("main_sku")
    @JvmField val ONETIME_SKU = Param<String>("onetime_sku")
    @JvmField val ONETIME_STRIKETHROUGH_SKU = Param<String>("onetime_strikethrough_sku")
    @JvmField val RATE_DIALOG_TYPE = Param<RateDialogType>("rate_dialog_type")
    @JvmField val RATE_DIALOG_MODE = Param<String>("rate_dialog_mode")
    @JvmField val RATE_SESSION_START = Param<Long>("rate_session_start")
    @JvmField val SUPPORT_EMAIL = Param<String>("support_email")
    @JvmField val SUPPORT_VIP_EMAIL = Param<String>("support_vip_email")
    @JvmField val ADS_PROVIDER = Param<String>("ads_provider")
    @JvmField val BANNER_AD = Param<String>("banner_ad")
    @JvmField val INTERSTITIAL_AD = Param<String>("interstitial_ad")
    @JvmField val NATIVE_AD = Param<String>("native_ad")
    @JvmField val REWARDED_AD = Param<String>("rewarded_ad")
    @JvmField val EXIT_BANNER_AD = Param<String>("exit_banner_ad")
    @JvmField val EXIT_NATIVE_AD = Param<String>("exit_native_ad")
    @JvmField val APPLOVIN_MREC_AD = Param<String>("applovin_mrec_ad")
    @JvmField val CAPPING_ENABLED = Param<Boolean>("capping_enabled")
    @JvmField val SHORT_CAPPING = Param<Long>("short_capping_seconds")
    @JvmField val SHORT_CAPPING_TYPE = Param<CappingType>("short_capping_type")
    @JvmField val LONG_CAPPING = Param<Long>("long_capping_seconds")
    @JvmField val LONG_CAPPING_TYPE = Param<CappingType>("long_capping_type")
    @JvmField val FEATURE_FLAG = Param<Boolean>("feature_flag")
    @JvmField val TERMS_URL = Param<String>("terms_url")
    @JvmField val PRIVACY_URL = Param<String>("privacy_url")
}
