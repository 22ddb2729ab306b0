package app.dogo.com.dogo_android.subscription

/**
 * What a successful purchase entitles the buyer to beyond subscription access.
 */
sealed class PurchaseGrant {

    /** Key identifying the kind of grant. */
    abstract val key: String

    /** A grant tied to a partner, identified by [partnerId]. */
    sealed class Partner : PurchaseGrant() {
        abstract val partnerId: String
    }

    data class FiCollar(val collarPrice: Double) : Partner() {
        /**
         * Fixed for every FiCollar; equality still compares collarPrice.
         */
        override val partnerId: String
            get() = "fi"
        override val key: String
            get() = "fi_collar"
    }
}
