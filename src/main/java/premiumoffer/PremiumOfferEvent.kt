package premiumoffer

import mvi.UiEvent

/** What the premium offer's view model takes: the product's price, then the offer. */
sealed class PremiumOfferEvent : UiEvent {

    /** The sale product's price [show] is known. */
    open class ShowLoading(val show: String) : PremiumOfferEvent()

    /** Both products are known: [message] percent off the regular price [duration]; the sale runs when [title]. */
    open class ShowMessage(val message: Int, val duration: String?, val title: Boolean) : PremiumOfferEvent()
}
