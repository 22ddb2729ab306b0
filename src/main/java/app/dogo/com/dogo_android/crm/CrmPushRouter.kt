/*
 * Acts only on pause changes from the CRM push listener. setProviderPaused sends Iterable changes
 * to its in-app manager and Pelveno changes to PelvenoSdk. Token and reset callbacks do nothing.
 */
package app.dogo.com.dogo_android.crm

import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import com.iterable.iterableapi.IterableApi
import crmpush.CrmPushListener
import crmpush.CrmProvider

/** Routes CRM in-app pause changes to the matching provider. */
class CrmPushRouter(
    private val iterableApi: IterableApi,
    private val pelvenoSdk: PelvenoSdk,
    private val tracker: AnalyticsTracker
) : CrmPushListener {
    private fun setIterablePaused(isPaused: Boolean) {
        try {
            iterableApi.inAppManager.setPaused(isPaused)
        } catch (e: Exception) {
            // The error is reported, not rethrown, so a failed pause never reaches the caller.
            tracker.trackError(e)
        }
    }

    override fun onTokenUpdated(provider: CrmProvider, token: String) = Unit

    override fun onProviderReset(provider: CrmProvider) = Unit

    override fun setProviderPaused(provider: CrmProvider, isPaused: Boolean) {
        when (provider) {
            CrmProvider.ITERABLE -> setIterablePaused(isPaused)
            // PelvenoSdk ignores this until its initialize has succeeded.
            CrmProvider.PELVENO -> pelvenoSdk.setInAppPaused(isPaused)
        }
    }
}
