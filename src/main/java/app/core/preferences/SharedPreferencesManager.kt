package app.core.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import preferences.PreferencesProvider

/**
 * The app's default shared preferences, where the older versions kept their settings.
 */
class SharedPreferencesManager(context: Context) : PreferencesProvider {
    val sharedPreferences: SharedPreferences? = PreferenceManager.getDefaultSharedPreferences(context)

    override fun preferences(): SharedPreferences? = sharedPreferences
}
