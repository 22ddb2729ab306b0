/*
 * A singleton gate that asks the lazily provided checker whether the device is online. When it is
 * offline, it throws UnknownHostException, so being offline surfaces like a failed host lookup.
 */
package app.dogo.com.dogo_android.service

import java.net.UnknownHostException

object NetworkGateImpl : NetworkGate {
    private var checkerProvider: CheckerProvider = LazyCheckerProvider()

    override suspend fun <T> runIfOnline(requestBlock: suspend () -> T): T {
        val checker = checkerProvider.getChecker()
        val isOnline = checker.isOnline()
        // Connectivity is checked once, before the block starts.
        return if (isOnline) {
            requestBlock()
        } else {
            throw UnknownHostException()
        }
    }

    override fun requireOnline() {
        val checker = checkerProvider.getChecker()
        val isOnline = checker.isOnline()
        if (!isOnline) {
            throw UnknownHostException()
        }
    }
}
