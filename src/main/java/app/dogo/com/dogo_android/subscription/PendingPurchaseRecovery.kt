package app.dogo.com.dogo_android.subscription

/**
 * The outcome of a single attempt to recover a pending purchase.
 */
sealed class PendingPurchaseRecovery {
    data object None : PendingPurchaseRecovery()

    data object StillPending : PendingPurchaseRecovery()

    data object Expired : PendingPurchaseRecovery()

    /**
     * A null grant means the purchase carried nothing beyond subscription access.
     */
    data class Recovered(val grant: PurchaseGrant?) : PendingPurchaseRecovery()
}
