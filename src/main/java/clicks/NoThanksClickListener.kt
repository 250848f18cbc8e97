package clicks

import android.view.View
import listener.PremiumOfferListener

/** The "no thanks" button of the sale layout. [index] is the case of the compiler's shared click lambda that this class stands for. */
class NoThanksClickListener(val index: Int, private val listener: PremiumOfferListener) : View.OnClickListener {

    override fun onClick(view: View) = listener.onOfferDismissed()
}
