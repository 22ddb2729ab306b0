/*
 * Contract for identifying a user and reporting revenue whose raw amount and currency may be null.
 */
package analytics

interface BillingAnalytics {
    fun identify(userId: String)
    fun trackRevenue(token: String, revenueRaw: String?, currency: String?)
}
