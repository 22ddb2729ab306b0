/*
 * Sends a subscription-cancel analytics event with the chosen reason, the active product id and an
 * optional cancellation offer id. The product id is fetched first, and a failed fetch is only
 * logged, so the event is still sent.
 */
package app.dogo.com.dogo_android.feature.subscription.cancellation.domain

import timber.log.Timber
import app.dogo.analytics.PurchaseEvents
import app.dogo.com.dogo_android.repository.interactor.SubscribeInteractor
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.shared.models.event.CancellationOfferIdKey
import app.dogo.shared.models.event.CurrentPlanIdKey
import app.dogo.shared.models.event.ReasonKey

class SubscriptionCancellationTrackingInteractor(
    private val subscribeInteractor: SubscribeInteractor,
    private val tracker: AnalyticsTracker,
) {
    suspend fun trackReasonSubmitted(
        reason: SubscriptionCancelReason,
        cancellationOfferId: String?,
    ) {
        // A thrown lookup and a null product id both become an empty string, so the plan key is
        // always present.
        val currentPlanId =
            runCatching {
                subscribeInteractor.getCustomerInfo().activeProductId
            }.onFailure { throwable ->
                Timber.e(throwable)
            }.getOrNull().orEmpty()

        // Null, empty or whitespace offer ids are sent as "none": null becomes "" and then "none",
        // while "abc" is sent unchanged.
        tracker.logEvent(
            event =
                PurchaseEvents.subscriptionCancel.withParameters(
                    ReasonKey() to reason.trackingValue,
                    CurrentPlanIdKey() to currentPlanId,
                    CancellationOfferIdKey() to cancellationOfferId.orEmpty().ifBlank { "none" },
                ),
        )
    }

    companion object
}
