package pricing

import lib.common.billing.core.model.SkuDetails
import java.math.RoundingMode

/**
 * The percent this sale product saves against the [regular] one, rounded down: 2.99 against 5.99
 * is 100 - 49.92 = 50.08, giving 50.
 */
fun SkuDetails.calculateSalePercentage(regular: SkuDetails): Int =
    (100 - getDoublePrice()!!.div(regular.getDoublePrice()!!).times(100))
        .toBigDecimal()
        .setScale(0, RoundingMode.FLOOR)
        .toInt()
