/*
 * Forwards billing analytics to AdjustRepository. identify may end the first session delay, and
 * revenue strings are parsed before tracking.
 */
package app.dogo.com.dogo_android.tracking

import analytics.BillingAnalytics
import app.dogo.com.dogo_android.util.extensionfunction.parseRevenue

/**
 * Bridges [BillingAnalytics] to [AdjustRepository].
 * String revenue is parsed to Double here.
 */
class AdjustTrackerAdapter(
    private val adjustRepository: AdjustRepository,
) : BillingAnalytics {
    override fun identify(userId: String) {
        adjustRepository.setUserId(userId)
    }

    override fun trackRevenue(token: String, revenueRaw: String?, currency: String?) {
        // A null revenueRaw passes null, so the event is tracked without revenue.
        adjustRepository.trackEvent(token, revenueRaw?.parseRevenue(), currency)
    }
}
