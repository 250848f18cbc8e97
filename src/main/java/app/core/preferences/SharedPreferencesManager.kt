package app.core.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * The app's default shared preferences, where the older versions kept their settings.
 */
class SharedPreferencesManager(context: Context) {
    val sharedPreferences: SharedPreferences? = PreferenceManager.getDefaultSharedPreferences(context)
}
