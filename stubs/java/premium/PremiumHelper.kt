// Stand-in for the premium SDK's billing side (a billing service, not served): nothing is bought
// unless a test's own call says so.
package premium

import kotlinx.coroutines.flow.MutableStateFlow
import lib.core.monetization.premium.PremiumBilling
import kotlinx.coroutines.flow.StateFlow

class PremiumHelper private constructor() {
    private val purchased = MutableStateFlow(false)

    val purchaseStatus: StateFlow<Boolean> get() = purchased

    fun hasActivePurchase(): Boolean = purchased.value

    /** Only a test calls this. */
    fun setPurchasedForTest(bought: Boolean) {
        purchased.value = bought
    }

    companion object {
        private val instance = PremiumHelper()

        @JvmStatic fun getInstance(): PremiumHelper = instance
    }
}

/** The premium state as the main activity's billing holder sees it. */
class PremiumStatusChecker(val premiumHelper: PremiumHelper) : PremiumBilling {
    override val premiumFlow: StateFlow<Boolean> get() = premiumHelper.purchaseStatus
}
