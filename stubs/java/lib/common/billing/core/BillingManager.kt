// Stand-in for the developer's own support library (lib.common, not served): the billing manager
// of a screen. The store it stands for is not reachable: it lists the products the app asks for
// with fixed prices, nothing is ever bought through it, and only a test's own call sets premium.
package lib.common.billing.core

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import lib.common.billing.core.model.SkuDetails

class BillingManager(val packageName: String) {

    private val premium = MutableStateFlow(false)

    val premiumFlow: StateFlow<Boolean> get() = premium

    val isPremium: Boolean get() = premium.value

    /** The store details of product [sku]; null for a product the store does not list. */
    fun querySkuDetails(sku: String): SkuDetails? =
        PRICES_MICROS[sku.removePrefix(packageName)]?.let { SkuDetails(sku, it, "USD") }

    /** A discount runs while the sale product costs less than the reference one. */
    fun hasDiscount(skuDetails: SkuDetails, infoSkuDetails: SkuDetails): Boolean =
        skuDetails.priceAmountMicros < infoSkuDetails.priceAmountMicros

    /** Asks the store for earlier purchases; it holds none, so the premium state stays. */
    fun restore() = Unit

    /** A purchase attempt: the store sells nothing, so it ends unpaid. */
    fun purchase(suffix: String): Boolean = false

    /** Only a test calls this. */
    fun setPremiumForTest(bought: Boolean) {
        premium.value = bought
    }

    companion object {
        /** The products the app asks for: the premium sale product and its reference price. */
        val PRICES_MICROS = mapOf(".noads" to 2_990_000L, ".noads_info" to 5_990_000L)
    }
}
