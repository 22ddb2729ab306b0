package app.dogo.com.dogo_android.service

/**
 * The network gate, under the name its callers use.
 */
typealias ConnectivityGuard = NetworkGate

/**
 * Runs [block] when online; offline, throws UnknownHostException (see [NetworkGate.runIfOnline]).
 */
suspend fun <T> NetworkGate.runIfConnected(block: suspend () -> T): T = runIfOnline(block)
