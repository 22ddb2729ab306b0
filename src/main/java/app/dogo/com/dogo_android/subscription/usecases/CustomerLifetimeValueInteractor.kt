package app.dogo.com.dogo_android.subscription.usecases

import app.dogo.com.dogo_android.repository.domain.SubscriptionTierOffers
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.subscription.CustomerLifetimeValueEventData
import app.dogo.com.dogo_android.subscription.CustomerLifetimeValueRepository
import app.dogo.com.dogo_android.subscription.CustomerLifetimeValueRequestProperties
import app.dogo.com.dogo_android.subscription.DogoSkuDetails
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.exceptions.CustomerLifetimeValueExceptions
import app.dogo.com.dogo_android.util.helpers.RetryRequestHelper
import com.revenuecat.purchases.PackageType
import app.dogo.shared.models.event.AffiliateSourceParam
import app.dogo.shared.models.event.CurrencyParam
import app.dogo.shared.models.event.DurationParam
import app.dogo.shared.models.event.IdKey
import app.dogo.shared.models.event.IsRecoveredParam
import app.dogo.shared.models.event.TierIdParam
import app.dogo.shared.models.event.ValueParam
import app.dogo.shared.models.event.ViewSourceParam
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * Use case which fetches a projected lifetime value for the purchase of a given SKU from the repository.
 * Uses this value to fire off Purchase Complete events.
 */
class CustomerLifetimeValueInteractor(
    private val tracker: AnalyticsTracker,
    private val preferenceService: PreferenceService,
    private val customerLifetimeValueRepository: CustomerLifetimeValueRepository,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val coroutineScope: CoroutineScope = GlobalScope,
) {

    /**
     * Holds the last started request so overlapping launches can be skipped while it is still
     * active.
     */
    private var deferredCustomerLifetimeRequest: Deferred<Unit>? = null

    /**
     * Returning null leaves the choice to the helper's default strategy.
     */
    private val retryStrategyBasedOnError: (Throwable) -> RetryRequestHelper.RetryStrategy? = { exception ->
        when (exception) {
            // Known exceptions map to a retry strategy, anything else uses the default one
            is CustomerLifetimeValueExceptions -> when (exception) {
                // Regardless of the attempt number it is okay to retry with a large back off
                is CustomerLifetimeValueExceptions.CurrencyConversionFailed -> RetryRequestHelper.RetryStrategy.LARGE_BACKOFF

                // Missing rates are retried with the simple strategy
                is CustomerLifetimeValueExceptions.RenewalRateNotFound,
                is CustomerLifetimeValueExceptions.TrailConversionRateNotFound -> RetryRequestHelper.RetryStrategy.SIMPLE

                // These exceptions are never retried
                is CustomerLifetimeValueExceptions.ZeroValue,
                is CustomerLifetimeValueExceptions.ValidationError -> RetryRequestHelper.RetryStrategy.NO_RETRY
            }
            else -> null
        }
    }

    companion object {
        /**
         * Counts calls to trackPurchaseComplete across syncs, not the retries made inside
         * RetryRequestHelper.
         */
        const val MAX_ATTEMPTS = 3

        /**
         * The request cannot be retried indefinitely, so once the attempts are used up
         * an unpriced event which is priced at zero is fired off instead.
         */
        private val UNPRICED_EVENT_DATA = CustomerLifetimeValueEventData(
            purchaseV2 = CustomerLifetimeValueEventData.EventValue(0.0, "EUR"),
            purchaseV3 = CustomerLifetimeValueEventData.EventValue(0.0, "EUR"),
        )
    }

    /**
     * Tracks the outcome of the customer lifetime value computation
     */
    private fun trackAllPurchaseCompleteEvents(
        requestProperties: CustomerLifetimeValueRequestProperties,
        data: CustomerLifetimeValueEventData,
    ) {
        // Both versions are fired with the same request properties, V2 first, each taking its own
        // value and currency from the event data.
        trackPurchaseCompleteEvent(
            version = PurchaseCompleteVersion.V2,
            requestProperties = requestProperties,
            data = data,
        )
        trackPurchaseCompleteEvent(
            version = PurchaseCompleteVersion.V3,
            requestProperties = requestProperties,
            data = data,
        )
    }

    internal suspend fun trackPurchaseComplete(requestProperties: CustomerLifetimeValueRequestProperties) {
        // The attempt is counted and saved before the request runs, so a process death mid-request
        // still uses up one attempt. For example, a stored attemptCount of 2 becomes 3 here, which
        // already meets MAX_ATTEMPTS.
        val updatedRequestProperties = requestProperties.copy(attemptCount = requestProperties.attemptCount + 1)
        // First of all we save the request properties so that they are never lost in this brief operation
        customerLifetimeValueRepository.saveRequestProperties(updatedRequestProperties)

        val eventData: CustomerLifetimeValueEventData = try {
            RetryRequestHelper.execute(RetryRequestHelper.RetryContext(exceptionStrategyResolver = retryStrategyBasedOnError)) {
                customerLifetimeValueRepository.getCustomerLifetimeValue(updatedRequestProperties)
            }
        } catch (exception: CancellationException) {
            // Cancellation is passed on to the caller
            throw exception
        } catch (exception: Exception) {
            AnalyticsTracker.reportException(exception)
            // Known lifetime value errors fall back to the unpriced event at once, whatever the
            // attempt count. Other errors fall back only from the third attempt on.
            if (exception is CustomerLifetimeValueExceptions || updatedRequestProperties.attemptCount >= MAX_ATTEMPTS) {
                // Fall back to an unpriced event for known errors or once the attempts are used up
                UNPRICED_EVENT_DATA
            } else {
                // Unknown errors with attempts left keep the saved request data, so a later
                // syncPurchaseCompletionData call can try again. No event is fired this time.
                return
            }
        }
        // At this point we have a non-null event data, now purchase completes can safely be fired
        customerLifetimeValueRepository.clearRequestData()
        trackAllPurchaseCompleteEvents(updatedRequestProperties, eventData)
    }

    /**
     * Track a purchase complete using request properties and event data
     */
    private fun trackPurchaseCompleteEvent(
        version: PurchaseCompleteVersion,
        requestProperties: CustomerLifetimeValueRequestProperties,
        data: CustomerLifetimeValueEventData,
    ) {
        val value = when (version) {
            PurchaseCompleteVersion.V2 -> data.purchaseV2.value
            PurchaseCompleteVersion.V3 -> data.purchaseV3.value
        }
        val currency = when (version) {
            PurchaseCompleteVersion.V2 -> data.purchaseV2.currency
            PurchaseCompleteVersion.V3 -> data.purchaseV3.currency
        }
        val affiliateSourceParam = AffiliateSourceParam() to preferenceService.getAffiliateSource()
        val viewSourceParam = ViewSourceParam() to requestProperties.viewSource
        val skuIdParam = IdKey() to requestProperties.skuId
        val priceParam = ValueParam() to value
        // Locale.ROOT keeps the currency code independent of the device language, whose casing
        // rules can change letters.
        val currencyParam = CurrencyParam() to currency.uppercase(Locale.ROOT)
        val tierIdParam = TierIdParam() to requestProperties.tierId
        val durationParam = DurationParam() to requestProperties.subscriptionDuration
        val recoveredParam = IsRecoveredParam() to requestProperties.isRecovered
        tracker.logEvent(
            event = version.completionPrototype.withParameters(
                affiliateSourceParam,
                viewSourceParam,
                skuIdParam,
                priceParam,
                currencyParam,
                durationParam,
                tierIdParam,
                recoveredParam,
            ),
        )
        // Resubscriptions also fire a separate event carrying only the basic parameters, with no
        // duration, tier or recovered flag.
        if (requestProperties.isResubscribe) {
            tracker.logEvent(
                event = version.resubscribePrototype.withParameters(
                    affiliateSourceParam,
                    viewSourceParam,
                    skuIdParam,
                    priceParam,
                    currencyParam,
                ),
            )
        }
    }


    /**
     * Attempts to send the purchase completion data again should it have been cached
     */
    fun syncPurchaseCompletionData() {
        val requestProperties = customerLifetimeValueRepository.getStoredRequestData()
            ?: return // first of all if we have no cached data no need to even start the coroutine
        trackPurchaseCompleteInBackground(requestProperties = requestProperties)
    }

    /**
     * Launches the purchase complete tracking on the given dispatcher unless a request is already active.
     */
    fun trackPurchaseCompleteInBackground(requestProperties: CustomerLifetimeValueRequestProperties) {
        coroutineScope.launch(
            context = coroutineDispatcher + object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    AppLogger.d(exception)
                    AnalyticsTracker.reportException(exception)
                }
            },
        ) {
            // Only one request runs at a time. A call arriving while one is active is dropped
            // along with its request properties.
            if (deferredCustomerLifetimeRequest == null || deferredCustomerLifetimeRequest?.isActive == false) {
                // A failure in this child cancels the enclosing launch and ends up in the handler
                // above instead of crashing.
                deferredCustomerLifetimeRequest = async { trackPurchaseComplete(requestProperties) }
            }
        }
    }

    fun buildRequestProperties(
        viewSource: String,
        skuDetails: DogoSkuDetails,
        tier: SubscriptionTierOffers.SubscriptionTiers?,
        isResubscribe: Boolean,
    ) = CustomerLifetimeValueRequestProperties(
        viewSource = viewSource,
        skuId = skuDetails.sku,
        tierId = tier.getTrackingTag(),
        price = skuDetails.fullPeriodPrice,
        currency = skuDetails.priceCurrencyCode,
        freeTrial = skuDetails.freeTrialPeriodDays > 0,
        nonSubscriptionPurchase = skuDetails.isSubscription.not(),
        subscriptionDuration = skuDetails.getDurationTrackingTag(),
        isResubscribe = isResubscribe,
    )
}

/**
 * Tracking tags used for customer lifetime value.
 */

private fun DogoSkuDetails.getDurationTrackingTag(): String = when (packageType) {
    // This `when` covers every PackageType, so a new package type stops compilation until it gets
    // a tag here.
    PackageType.LIFETIME -> "lifetime"
    PackageType.ANNUAL -> "12m"
    PackageType.SIX_MONTH -> "6m"
    PackageType.THREE_MONTH -> "3m"
    PackageType.TWO_MONTH -> "2m"
    PackageType.MONTHLY -> "1m"
    PackageType.WEEKLY -> "1w"
    PackageType.UNKNOWN -> "unknown"
    PackageType.CUSTOM -> "custom"
}

/**
 * A null tier still gets the tag "none", so callers without a tier always get a tag.
 */
private fun SubscriptionTierOffers.SubscriptionTiers?.getTrackingTag(): String = when (this) {
    null -> "none"
    SubscriptionTierOffers.SubscriptionTiers.BASIC -> "basic"
    SubscriptionTierOffers.SubscriptionTiers.PREMIUM -> "premium"
    SubscriptionTierOffers.SubscriptionTiers.DELUXE -> "delux"
}
