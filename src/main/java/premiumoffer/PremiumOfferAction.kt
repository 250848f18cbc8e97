package premiumoffer

/** What the premium offer screen reports from the store; each is the event that carries it to the view model. */
object PremiumOfferAction {

    /** The sale product's [price] is known. */
    class OpenPurchase(price: String) : PremiumOfferEvent.ShowLoading(price)

    /** Both products are known: [discount] percent off the regular [price]; [isPremium] while the sale runs. */
    class PurchaseResult(discount: Int, price: String?, isPremium: Boolean) :
        PremiumOfferEvent.ShowMessage(discount, price, isPremium)
}
