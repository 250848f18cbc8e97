package repository

import android.content.SharedPreferences
import app.user.JwtStorage
import com.weldevo.bestmirror.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import navigation.MainNavigation

/**
 * Remembers that the user went on from the revision start screen, and takes the user on to the feed
 * once signed in.
 */
class StartRepository @Inject constructor(
    private val preferences: SharedPreferences,
    private val jwtStorage: JwtStorage,
) {
    /**
     * Called as the user leaves the start screen for the login screen: when the start screen is shown
     * again with a session (the login screen went back to it), the feed takes its place.
     */
    suspend fun navigateAfterStart() {
        val navController = MainNavigation.navController
        withContext(Dispatchers.IO) {
            preferences.edit().putBoolean(START_PASSED_KEY, true).apply()
        }
        navController?.currentBackStackEntryFlow?.first {
            it.destination.id == R.id.start_fragment && jwtStorage.getToken() != null
        } ?: return
        MainNavigation.navigateToRevision(R.id.start_fragment)
    }

    companion object {
        const val START_PASSED_KEY = "revision_start_passed_key"
    }
}
