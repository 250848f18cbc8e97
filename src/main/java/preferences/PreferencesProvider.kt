package preferences

import android.content.SharedPreferences

/**
 * Hands out the shared preferences the settings are kept in, or null when there are none.
 */
interface PreferencesProvider {
    fun preferences(): SharedPreferences?

    companion object {
        const val DEFAULT_HOME_APP_ID: Int = 1
    }
}
