package connectivity

/**
 * Tells whether the device is online.
 */
interface NetworkStateProvider {
    fun isNetworkAvailable(): Boolean
}
