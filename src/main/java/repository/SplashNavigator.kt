package repository

import javax.inject.Inject

/**
 * Injected into the revision splash; the navigation itself is done by the fragment.
 */
class SplashNavigator @Inject constructor()
