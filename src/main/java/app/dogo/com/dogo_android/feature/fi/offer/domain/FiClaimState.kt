package app.dogo.com.dogo_android.feature.fi.offer.domain

import logging.ErrorReporter

/**
 * The claim state of a dog parent's Fi gift, as the backend reports it.
 */
sealed class FiClaimState {

    /**
     * The gift can still be claimed.
     */
    data object Unclaimed : FiClaimState()

    /**
     * The dog parent is not registered for a Fi gift.
     */
    data object NotRegistered : FiClaimState()

    /**
     * The gift was already claimed.
     */
    data object Claimed : FiClaimState()

    /**
     * Both "not_registered" and "undefined" map to NotRegistered. Null or any other value yields
     * null, so callers must handle a missing state.
     */
    companion object {
        /**
         * Maps a backend claim state to a [FiClaimState], or reports it and returns null
         * when it is unknown.
         */
        fun fromValue(value: String?): FiClaimState? =
            when (value) {
                "unclaimed" -> Unclaimed
                "not_registered", "undefined" -> NotRegistered
                "claimed" -> Claimed
                else -> run {
                    // An unknown state is reported, not thrown, so parsing goes on with null
                    // instead of failing.
                    ErrorReporter.report(IllegalArgumentException("Unknown Fi claim state: $value"))
                    null
                }
            }
    }
}
