package repository

import app.user.JwtStorage
import javax.inject.Inject
import navigation.MainNavigation
import com.weldevo.bestmirror.R

/**
 * Injected into the revision splash: a signed-in user goes on from it to the feed, through the main
 * navigation the splash set up; the other ways are the fragment's.
 */
class SplashNavigator @Inject constructor(
    private val jwtStorage: JwtStorage,
) {
    /** Whether the user had a session and went on to the feed. */
    fun navigateToRevision(): Boolean =
        jwtStorage.getToken() != null && MainNavigation.navigateToRevision(R.id.revision_splash_fragment)
}
