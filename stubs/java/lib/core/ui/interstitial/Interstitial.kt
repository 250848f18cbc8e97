// Stand-in for the developer's own support library (lib.core, not served): the interstitial ad.
// No ad network is reachable: the premium SDK stand-in's ad manager shows a plain placeholder.
package lib.core.ui.interstitial

import android.app.Activity
import com.telriro.ads.AdManager
import com.telriro.ads.FullScreenAdCallback

/** What the activity that shows an interstitial hears: the ad came up, the ad went away. */
interface AdVisibilityListener {
    fun onAdShown()
    fun onAdHidden()
}

class Interstitial private constructor(private val activity: Activity) {

    // An activity that listens hears when the ad shows and when it closes.
    fun show() = AdManager.showInterstitialAd(activity, (activity as? AdVisibilityListener)?.let { listener ->
        object : FullScreenAdCallback() {
            override fun onAdShown() = listener.onAdShown()
            override fun onAdClosed() = listener.onAdHidden()
        }
    })

    class Builder(private val activity: Activity) {
        fun build(): Interstitial = Interstitial(activity)
    }
}
