// Stand-in for the Appstack attribution SDK, which is not to be had: an ad-attribution service is not rebuilt.
// Purchases are logged, not sent anywhere.
package app.dogo.com.dogo_android.tracking

import analytics.RevenueTracker
import app.dogo.shared.models.event.AppstackToken
import logging.ErrorReporter

class AppstackRevenueTracker : RevenueTracker {
    override fun trackPurchase(token: AppstackToken, revenueParams: Map<String, String>) {
        ErrorReporter.logDebug("Appstack purchase %s %s", token, revenueParams)
    }
}
