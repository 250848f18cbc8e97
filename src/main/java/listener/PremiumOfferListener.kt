package listener

import com.weldevo.bestmirror.widget.toolbar.ToolbarListener
import lib.common.billing.core.BillingManager

/** The premium offer screen as its toolbar and buttons see it. */
interface PremiumOfferListener : ToolbarListener {

    /** The store the offer's products are bought from. */
    fun purchaseHelper(): BillingManager

    fun navigateBack()

    fun onOfferDismissed()

    fun onOfferCancelled()

    /** The toolbar's back icon leaves the offer. */
    override fun onBack() = navigateBack()
}
