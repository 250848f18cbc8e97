// Stand-in for the premium/ads SDK's ad view registry (ads are not served): for each ad format it
// keeps what the ad slot shows: a named placeholder, an ad view, or nothing.
package registry

import android.view.View

object AdRegistry {

    private val viewManager = AdViewManager()

    fun viewManager(): AdViewManager = viewManager

    class AdViewManager {
        private val slots = HashMap<Any, Any?>()

        fun showPlaceholder(format: Any, name: String) {
            slots[format] = name
        }

        fun setAdView(format: Any, view: View?) {
            slots[format] = view
        }
    }
}
