package listeners

import android.view.View
import listener.PremiumOfferListener

/**
 * The buy button of the sale layout: buys the sale product ".noads", whose price both buy buttons show. A bought
 * product leaves the offer; an unpaid one leaves it open. [index] is the case of the compiler's
 * shared click lambda that this class stands for.
 */
class BuyPremiumSaleClickListener(val index: Int, private val listener: PremiumOfferListener) : View.OnClickListener {

    override fun onClick(view: View) {
        if (listener.purchaseHelper().purchase(".noads")) listener.navigateBack()
    }
}
