package app.dogo.com.dogo_android.feature.fi.offer.domain

/**
 * Failures around the dog parent's Fi gift.
 */
sealed class FiGiftException(message: String, cause: Throwable? = null) : Exception(message, cause) {

    private companion object

    /**
     * No gift is available for the dog parent.
     */
    class NoGiftAvailable(message: String, cause: Throwable? = null) : FiGiftException(message, cause)

    /**
     * Fi was activated for the dog parent, yet there is no gift to show.
     */
    class ActivationUnavailable(
        reason: FenriVoReason,
        isDebugOverride: Boolean
    ) : FiGiftException(
        "Fi activation had no gift to show: " +
            "reason=${reason.logValue}, " +
            "source=${if (isDebugOverride) "debug_override" else "network"}"
    )

    /**
     * No Fi offer is available for the dog parent.
     */
    class OfferUnavailable : FiGiftException("No Fi offer is available for this dog parent")
}
