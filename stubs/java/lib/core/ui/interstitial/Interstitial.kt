// Stand-in for the developer's own support library (lib.core, not served): the interstitial ad.
// No ad network is reachable: the premium SDK stand-in's ad manager shows a plain placeholder.
package lib.core.ui.interstitial

import android.app.Activity
import com.telriro.ads.AdManager

class Interstitial private constructor(private val activity: Activity) {

    fun show() = AdManager.showInterstitialAd(activity, null)

    class Builder(private val activity: Activity) {
        fun build(): Interstitial = Interstitial(activity)
    }
}
