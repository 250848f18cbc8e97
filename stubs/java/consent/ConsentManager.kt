// Stand-in for the ads SDK's consent dialog (a sign-in/consent service, not served): no dialog can be
// shown here, so consent is taken as given at once and the ads are set up as they stand.
package consent

import android.app.Activity
import lib.core.monetization.ads.AdProvider

object ConsentManager {
    fun requestConsentAndInitializeAds(adsManager: AdProvider, activity: Activity) = Unit
}
