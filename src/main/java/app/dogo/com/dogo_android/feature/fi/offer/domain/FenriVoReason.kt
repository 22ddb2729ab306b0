package app.dogo.com.dogo_android.feature.fi.offer.domain

/**
 * Why a Fi activation ended with no gift to show. [logValue] is the form written to logs.
 */
sealed class FenriVoReason(val logValue: String) {

    /**
     * The gift was already claimed.
     */
    data object Claimed : FenriVoReason("claimed")

    /**
     * The dog parent is not registered for a Fi gift.
     */
    data object NotRegistered : FenriVoReason("not_registered")

    /**
     * The gift's claim state could not be read.
     */
    data object UnreadableState : FenriVoReason("unreadable_state")

    /**
     * The request was refused with the given HTTP status code.
     */
    data class RefusedHttp(val statusCode: Int) : FenriVoReason("refused_http_$statusCode")
}
