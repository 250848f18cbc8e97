// Stand-in for the premium/ads/rating SDK (not served): the configuration the app builds in App.onCreate.
// Field and method names are the ones the app's code calls.
package com.telriro.premiumhelper.configuration.appconfig

import android.os.Bundle
import config.ConfigKeys
import rating.RateDialogStyle

class PremiumHelperConfiguration(
    val mainActivityClass: Class<*>,
    val introActivityClass: Class<*>?,
    val startLikeProActivityClass: Class<*>?,
    val startLikeProLayouts: IntArray,
    val startLikeProXToCloseLayouts: IntArray,
    val relaunchActivityClass: Class<*>?,
    val relaunchLayoutClass: Class<*>?,
    val relaunchPremiumLayouts: IntArray,
    val relaunchOneTimeLayouts: IntArray,
    val useTestLayouts: Boolean,
    val isDebugMode: Boolean,
    val skipLayoutChecks: Boolean,
    val rateDialogStyle: RateDialogStyle?,
    val adsExtras: Bundle,
    val params: Map<String, String>,
) {
    class Builder(val flags: Int) {
        /** Configuration values by [ConfigKeys] key, all stored as strings. */
        @JvmField val b: MutableMap<String, String> = HashMap()
        @JvmField var c: IntArray = IntArray(0)
        @JvmField var d: IntArray = IntArray(0)
        @JvmField var g: IntArray = IntArray(0)
        @JvmField var h: IntArray = IntArray(0)
        @JvmField var i: Class<*>? = null
        @JvmField var k: Boolean = false
        @JvmField var l: Boolean = false
        @JvmField var m: RateDialogStyle? = null
        @JvmField val n: Bundle = Bundle()

        fun <T : Any> a(param: ConfigKeys.Param<T>, value: T): Builder {
            b[param.key] = if (value is Enum<*>) value.name else value.toString()
            return this
        }
    }
}
