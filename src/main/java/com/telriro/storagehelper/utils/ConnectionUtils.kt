/*
 * Reports whether the device has a connected active network, answering false when the connectivity
 * service is unavailable.
 */
package com.telriro.storagehelper.utils

import android.content.Context
import android.net.ConnectivityManager

object ConnectionUtils {

    /** true when the device has a connected network */
    @JvmStatic
    fun hasInternetAccess(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        // Null when there is no active network.
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }
}
