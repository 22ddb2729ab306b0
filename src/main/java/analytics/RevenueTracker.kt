/*
 * Contract for reporting a purchase by its AppstackToken together with string revenue parameters.
 */
package analytics

import app.dogo.shared.models.event.AppstackToken

interface RevenueTracker {
    fun trackPurchase(token: AppstackToken, revenueParams: Map<String, String>)
}
