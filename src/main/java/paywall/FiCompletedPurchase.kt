/*
 * Result of a finished purchase; the grant itself may be null.
 */
package paywall

import app.dogo.com.dogo_android.subscription.PurchaseGrant

data class FiCompletedPurchase(
    val grant: PurchaseGrant?,
)
