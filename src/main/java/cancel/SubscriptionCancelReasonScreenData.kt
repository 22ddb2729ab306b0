/*
 * Holds the state of a reason-picking screen: every SubscriptionCancelReason entry by default, the
 * chosen reason if any, and a loading flag.
 */
package cancel

import app.dogo.com.dogo_android.feature.subscription.cancellation.domain.SubscriptionCancelReason

data class CancelReasonScreenData(
    val reasons: List<SubscriptionCancelReason> = SubscriptionCancelReason.entries,
    val selectedReason: SubscriptionCancelReason? = null,
    val isLoading: Boolean = false,
) {
    fun hasSelectedReason(): Boolean = selectedReason != null

}
