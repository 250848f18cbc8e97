package repository

import connectivity.NetworkStateProvider
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * What the revision splash needs to know before it leaves: whether the device is online.
 */
class SplashRepository @Inject constructor(
    private val networkStateProvider: NetworkStateProvider,
) {
    /**
     * Reads the network state off the main thread and hands it to [onLoaded].
     */
    suspend fun loadSplash(onLoaded: suspend (isNetworkAvailable: Boolean) -> Unit) {
        onLoaded(withContext(Dispatchers.IO) { networkStateProvider.isNetworkAvailable() })
    }

    /**
     * The revision screens need the backend, so the offline screen is shown when there is no
     * network.
     */
    fun canShowOfflineFragment(isNetworkAvailable: Boolean): Boolean = !isNetworkAvailable
}
