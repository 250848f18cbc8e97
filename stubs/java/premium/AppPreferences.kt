// Stand-in for the premium/ads/rating SDK's singleton (not served): created once in App.onCreate.
package premium

import android.content.Context
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration

class AppPreferences(val context: Context, val configuration: PremiumHelperConfiguration) {

    /** The configuration values by key. */
    @JvmField val config = Configuration(configuration.params)

    fun isPremium(): Boolean = PremiumHelper.getInstance().hasActivePurchase()

    companion object {
        @JvmField var instance: AppPreferences? = null

        @JvmStatic fun getInstance(): AppPreferences = checkNotNull(instance) { "AppPreferences is not initialized" }

        @JvmStatic fun initialize(preferences: AppPreferences) {
            instance = preferences
        }
    }
}
