// Stand-in for the developer's own support library (lib.core, not served): the interstitial ad.
// No ad network is reachable, so an interstitial shows nothing and counts as closed at once.
package lib.core.ui.interstitial

import android.app.Activity

class Interstitial private constructor(private val activity: Activity) {

    /** True once [show] ran: the stand-in ad is closed without having been on screen. */
    var isClosed: Boolean = false
        private set

    fun show() {
        isClosed = true
    }

    class Builder(private val activity: Activity) {
        fun build(): Interstitial = Interstitial(activity)
    }
}
