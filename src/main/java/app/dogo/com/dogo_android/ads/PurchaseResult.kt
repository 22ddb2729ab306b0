/*
 * Outcome of a purchase flow: bought, restored, or not finished.
 */
package app.dogo.com.dogo_android.ads

enum class PurchaseResult {
    PURCHASED, RESTORED, NOT_COMPLETED
}
