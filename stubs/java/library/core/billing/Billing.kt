// Stand-in for the developer's own support library (library.core, not served): a screen's
// billing. The store it stands for is not reachable: it lists the products the app asks for with
// fixed prices, every purchase ends unpaid (the store is unavailable), and only a test's own call
// completes a payment.
package library.core.billing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import library.core.billing.payments.model.PaymentCompletedEvent
import library.core.billing.payments.model.PaymentErrorType
import library.core.billing.payments.model.PaymentEvent
import library.core.billing.payments.model.PaymentFailedEvent
import library.core.billing.payments.model.SkuDetails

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
        payments.value = PaymentCompletedEvent(sku)
    }

    companion object {
        /** The products the app asks for: the premium sale product and its reference price. */
        val PRICES_MICROS = mapOf(".noads" to 2_990_000L, ".noads_info" to 5_990_000L)
    }
}
