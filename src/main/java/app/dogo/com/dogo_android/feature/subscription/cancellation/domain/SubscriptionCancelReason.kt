/*
 * Reasons a user can give for cancelling, each with its analytics string.
 */
package app.dogo.com.dogo_android.feature.subscription.cancellation.domain

enum class SubscriptionCancelReason(
    val trackingValue: String,
) {
    TOO_EXPENSIVE("price"),
    DID_NOT_HELP("help"),
    HAS_BUGS("bug"),
    OTHER("other"),
}
