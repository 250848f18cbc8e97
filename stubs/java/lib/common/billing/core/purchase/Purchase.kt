// Stand-in for the developer's own support library (lib.common, not served): starts the purchase
// of the premium product, which the stand-in store always leaves unpaid.
package lib.common.billing.core.purchase

import android.app.Activity
import lib.common.billing.core.BillingManager

fun launchPayment(billingManager: BillingManager, activity: Activity): Boolean =
    billingManager.purchase(".noads")
