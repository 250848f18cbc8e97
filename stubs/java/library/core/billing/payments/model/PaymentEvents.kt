// Stand-in for the developer's own support library (library.core, not served): the outcomes of a
// payment as the billing reports them.
package library.core.billing.payments.model

sealed class PaymentEvent

class PaymentCompletedEvent(val sku: String) : PaymentEvent()

class PaymentFailedEvent(val errorType: PaymentErrorType) : PaymentEvent()
