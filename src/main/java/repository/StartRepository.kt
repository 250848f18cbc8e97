package repository

import android.content.SharedPreferences
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Remembers that the user went on from the revision start screen.
 */
class StartRepository @Inject constructor(
    private val preferences: SharedPreferences,
) {
    suspend fun navigateAfterStart() = withContext(Dispatchers.IO) {
        preferences.edit().putBoolean(START_PASSED_KEY, true).apply()
    }

    companion object {
        const val START_PASSED_KEY = "revision_start_passed_key"
    }
}
