/*
 * Holds a StateFlow of whether a network is available. startMonitoring seeds it from the checker,
 * then a default-network callback keeps it current. Until startMonitoring runs, isOnline stays
 * false.
 */
package app.dogo.com.dogo_android.service

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Follows the default network from the app's start and keeps whether one is available.
 */
class NetworkMonitor(context: Context) {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val checker = ConnectivityNetworkChecker(context)
    private val online = MutableStateFlow(false)
    private var started = false

    val isOnline: StateFlow<Boolean> = online.asStateFlow()

    fun startMonitoring() {
        // Later calls return at once, so the callback is registered only once.
        if (started) return
        started = true
        online.value = checker.isOnline()
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                online.value = true
            }

            // Losing one network is not taken as being offline: the checker is asked again.
            override fun onLost(network: Network) {
                online.value = checker.isOnline()
            }
        })
    }
}
