package app.dogo.com.dogo_android.feature.fi.offer.domain

/**
 * What the Fi offer resolves to for the dog parent.
 */
sealed class FiOfferState {

    /**
     * No Fi offer applies.
     */
    data object NotOffered : FiOfferState()

    /**
     * A Fi offer is available, with its shop link when there is one.
     */
    data class Available(
        val shopUrl: String?
    ) : FiOfferState()

    /**
     * Fi was activated for the dog parent, yet there is no gift to show.
     */
    data class Unavailable(
        val reason: FenriVoReason,
        val isDebugOverride: Boolean
    ) : FiOfferState()
}
