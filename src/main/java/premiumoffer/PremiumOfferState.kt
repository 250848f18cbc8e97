package premiumoffer

import base.OfferState
import mvi.UiState

/** The premium offer screen: the sale product's price and the offer against the regular product. */
data class PremiumOfferState(
    val price: String,
    val purchaseOffer: PurchaseOffer,
) : OfferState {

    /** Before the store answers: no price, [discountPercent] off, no sale. */
    constructor(discountPercent: Int) : this("", PurchaseOffer(discountPercent, null, false))

    override fun withPrice(price: String): UiState = copy(price = price)

    override fun withOffer(discountPercent: Int, regularPrice: String?, onSale: Boolean): UiState =
        copy(purchaseOffer = PurchaseOffer(discountPercent, regularPrice, onSale))
}

/**
 * The offer: [discountPercent] off the regular price [discountDescription]; [isPremium] is true while
 * the sale runs, which shows the sale layout.
 */
data class PurchaseOffer(
    val discountPercent: Int,
    val discountDescription: String?,
    val isPremium: Boolean,
)
