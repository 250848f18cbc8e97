/*
 * Reports online when the active network declares internet capability; no service, no active
 * network or no capabilities all count as offline.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Reads the state of the active network from the system.
 */
class NetworkStateProviderImpl(private val context: Context) : NetworkStateProvider {

    override fun isNetworkAvailable(): Boolean {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
            ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?: return false
        // Declared by the network, not checked: validation is a separate capability.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
