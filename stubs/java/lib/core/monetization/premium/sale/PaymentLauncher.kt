// Stand-in for the developer's own support library (lib.core, not served): launches the purchase
// of the main product. The stand-in store sells nothing: every launch ends unpaid and the
// billing's premium state stays as it was.
package lib.core.monetization.premium.sale

import android.app.Activity
import lib.core.monetization.premium.PremiumBilling

object PaymentLauncher {

    /** Starts a purchase for [billing] from [activity]; returns whether it was paid (never). */
    @JvmStatic
    fun launch(billing: PremiumBilling, activity: Activity): Boolean = false
}
