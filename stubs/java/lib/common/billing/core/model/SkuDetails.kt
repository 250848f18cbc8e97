// Stand-in for the developer's own support library (lib.common, not served): a product's store
// details, its id and price.
package lib.common.billing.core.model

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

data class SkuDetails(
    val sku: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String
) {
    val formattedPrice: String?
        get() = NumberFormat.getCurrencyInstance(Locale.getDefault())
            .apply { currency = Currency.getInstance(priceCurrencyCode) }
            .format(priceAmountMicros / 1_000_000.0)

    fun getDoublePrice(): Double? = priceAmountMicros / 1_000_000.0
}
