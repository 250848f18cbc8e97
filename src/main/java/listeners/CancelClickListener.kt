package listeners

import android.view.View
import listener.PremiumOfferListener

/** The cancel button of the plain offer. [index] is the case of the compiler's shared click lambda that this class stands for. */
class CancelClickListener(val index: Int, private val listener: PremiumOfferListener) : View.OnClickListener {

    override fun onClick(view: View) = listener.onOfferCancelled()
}
