package base

import mvi.UiState

/** The state of a screen that sells premium: the product's price and the offer against the regular price. */
interface OfferState : UiState {

    fun withPrice(price: String): UiState

    fun withOffer(discountPercent: Int, regularPrice: String?, onSale: Boolean): UiState
}
