/*
 * Keeps NSD registration listeners by key, so that a service can later be unregistered through the
 * system NsdManager and its listener forgotten.
 */
package nsd

import android.content.Context
import android.net.nsd.NsdManager
import t7.AppContextHolder

object NsdRegistry {
    val registrationListeners = HashMap<String, NsdManager.RegistrationListener>()

    /**
     * An unknown key does nothing, and a listener that NsdManager rejects is still removed from
     * the map.
     */
    fun unregister(key : String) {
        registrationListeners[key]?.also {
            val nsdManager =  AppContextHolder.get()
                .getSystemService(Context.NSD_SERVICE) as NsdManager
            try {
                nsdManager.unregisterService(it)
            } catch (e: IllegalArgumentException) {
                // The listener was not registered; it is dropped anyway.
            }
            registrationListeners.remove(key)
        }
    }
}
