package com.kustomer.ui.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData

/**
 * Watches the device's internet connection. Remembers whether it was lost, so a screen can
 * reload once it is back.
 */
internal class KusNetworkMonitor(context: Context) {

    enum class ConnectivityStatus { CONNECTED, DISCONNECTED }

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** True once the connection has been lost, until a reconnect has been reported. */
    var wasDisconnected: Boolean = false
        private set

    private val state = object : LiveData<Boolean>() {
        private val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = postValue(true)

            override fun onLost(network: Network) {
                wasDisconnected = true
                postValue(isConnected())
            }
        }

        override fun onActive() {
            value = isConnected()
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            connectivityManager.registerNetworkCallback(request, callback)
        }

        override fun onInactive() {
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }

    private fun isConnected(): Boolean =
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    fun observeNetworkState(): LiveData<Boolean> = state

    /** True when the connection is back after having been lost; the loss is then forgotten. */
    fun shouldReconnect(isConnected: Boolean): Boolean {
        if (isConnected && wasDisconnected) {
            wasDisconnected = false
            return true
        }
        return false
    }
}
