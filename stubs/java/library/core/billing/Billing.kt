// Stand-in for the developer's own support library (library.core, not served): a screen's
// billing. The store it stands for is not reachable: it lists the products the app asks for with
// fixed prices, every purchase ends unpaid (the store is unavailable), and only a test's own call
// completes a payment, which makes the user premium in the premium SDK stand-in.
package library.core.billing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import library.core.billing.payments.model.PaymentCompletedEvent
import library.core.billing.payments.model.PaymentErrorType
import library.core.billing.payments.model.PaymentEvent
import library.core.billing.payments.model.PaymentFailedEvent
import library.core.billing.payments.model.SkuDetails
import premium.PremiumHelper

class Billing(val packageName: String) {

    private val payments = MutableLiveData<PaymentEvent>()

    /** The outcome of the latest payment. */
    val paymentFlow: LiveData<PaymentEvent> get() = payments

    /** The store details of product [sku]; null for a product the store does not list. */
    fun querySkuDetails(sku: String): SkuDetails? =
        PRICES_MICROS[sku.removePrefix(packageName)]?.let { SkuDetails(sku, it, "USD") }

    /** A purchase of [sku]: the store cannot be reached, so it fails and nothing is bought. */
    fun purchase(sku: String) {
        payments.value = PaymentFailedEvent(PaymentErrorType.SERVICE_UNAVAILABLE)
    }

    /** Only a test calls this: the payment of [sku] completes. */
    fun setBoughtForTest(sku: String) {
        PremiumHelper.getInstance().setPurchasedForTest(true)
        payments.value = PaymentCompletedEvent(sku)
    }

    companion object {
        /** The products the app asks for: the premium sale product, its reference price, the main product. */
        val PRICES_MICROS = lib.common.billing.core.BillingManager.PRICES_MICROS
    }
}
