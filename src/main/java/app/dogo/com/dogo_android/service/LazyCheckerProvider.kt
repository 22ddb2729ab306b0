/*
 * Builds one ConnectivityNetworkChecker on first request and returns that same instance
 * afterwards.
 */
package app.dogo.com.dogo_android.service

class LazyCheckerProvider : CheckerProvider {
    private val checkerLazy = lazy { createChecker() }
    private fun lazyChecker() = checkerLazy.value
    override fun getChecker() = lazyChecker()

    private fun createChecker(): NetworkChecker {
        return ConnectivityNetworkChecker(App.appContext)
    }
}
