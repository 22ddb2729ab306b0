package app.dogo.com.dogo_android.subscription

/**
 * The result of starting a purchase.
 */
sealed class PurchaseOutcome {

    /** The purchase completed, optionally with a [grant]. */
    data class Purchased(val grant: PurchaseGrant? = null) : PurchaseOutcome()

    data object NotPurchased : PurchaseOutcome()

    /**
     * of(true) yields Purchased with no grant; outcomes carrying a grant must build
     * Purchased(grant) directly.
     */
    companion object {
        /** Maps a purchased flag to an outcome. */
        fun of(isPurchased: Boolean): PurchaseOutcome =
            if (isPurchased) Purchased() else NotPurchased
    }
}
