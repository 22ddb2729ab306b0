/*
 * Each check reads the active network's capabilities at call time, so nothing is cached between
 * calls.
 */
package app.dogo.com.dogo_android.service

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Whether the device has a network (isConnected) and whether that network reaches the internet.
 */
class ConnectivityService(context: Context) {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private fun capabilities(): NetworkCapabilities? =
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

    /**
     * This is false when there is no active network.
     */
    fun isConnected(): Boolean =
        capabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    /**
     * VALIDATED is set only after the system has confirmed that the network reaches the internet,
     * so this can be false while isConnected is true.
     */
    fun isConnectedToInternet(): Boolean =
        capabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
}
