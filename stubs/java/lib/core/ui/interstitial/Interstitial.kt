// Stand-in for the developer's own support library (lib.core, not served): the interstitial ad.
// No ad network is reachable, so an interstitial shows nothing and counts as closed at once.
package lib.core.ui.interstitial

import android.app.Activity

class Interstitial private constructor(private val activity: Activity) {

    /** No ad is loaded, so nothing comes on screen and the ad counts as closed at once. */
    fun show() = Unit

    class Builder(private val activity: Activity) {
        fun build(): Interstitial = Interstitial(activity)
    }
}
