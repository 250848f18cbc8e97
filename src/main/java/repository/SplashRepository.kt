package repository

import connectivity.NetworkStateProvider
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * What the revision splash needs to know before it leaves: whether the device is online.
 */
class SplashRepository @Inject constructor(
    private val networkStateProvider: NetworkStateProvider,
) {
    /**
     * Shows the splash for [SPLASH_TIME_MILLIS], then hands the network state, read off the main
     * thread, to [onLoaded].
     */
    suspend fun loadSplash(onLoaded: suspend (isNetworkAvailable: Boolean) -> Unit) {
        onLoaded(
            withContext(Dispatchers.IO) {
                delay(SPLASH_TIME_MILLIS)
                networkStateProvider.isNetworkAvailable()
            }
        )
    }

    /**
     * The revision screens need the backend, so the offline screen is shown when there is no
     * network.
     */
    fun canShowOfflineFragment(isNetworkAvailable: Boolean): Boolean = !isNetworkAvailable

    companion object {
        private const val SPLASH_TIME_MILLIS: Long = 500L
    }
}
