// Stand-in for the developer's own support library (lib.core, not served): what a screen's
// billing holder offers, the premium state as a flow. Billing is not reachable here, so the
// state only turns true through a test's own call.
package lib.core.monetization.premium

import kotlinx.coroutines.flow.StateFlow

interface PremiumBilling {
    val premiumFlow: StateFlow<Boolean>
}
