// Stand-in for the premium SDK's billing side (a billing service, not served): nothing is bought
// unless a test's own call says so.
package premium

import kotlinx.coroutines.flow.MutableStateFlow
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

class PremiumStatusChecker(val premiumHelper: PremiumHelper)
