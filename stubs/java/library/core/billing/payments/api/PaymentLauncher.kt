// Stand-in for the developer's own support library (library.core, not served): starts the
// purchase of the app's premium product through the stand-in billing, which leaves it unpaid.
package library.core.billing.payments.api

import android.app.Activity
import library.core.billing.Billing

object PaymentLauncher {

    @JvmStatic
    fun launch(billing: Billing, activity: Activity) {
        billing.purchase(billing.packageName + ".noads")
    }
}
