/*
 * Builds the subscription offer data by merging customer info, legacy offers, tier offers, remote
 * config flags and a gift-offer availability result into one CombinedOfferResponse. getOffers is
 * the entry point: it serves a cached response for up to an hour, or else calls getRemoteData and
 * caches what it returns. getRemoteData applies any coupon first, then reads the active discount
 * and splits it into legacy and tier parts for the two offer lookups. The free-trial helpers reuse
 * getOffers with default arguments, so they can be answered from the cache.
 */
package app.dogo.com.dogo_android.subscription.usecases

import reporting.ErrorReporter
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiGiftInteractor
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiOffer
import app.dogo.com.dogo_android.repository.domain.Coupon
import app.dogo.com.dogo_android.repository.interactor.SubscribeInteractor
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.subscription.BaseDogoSkuDetails
import app.dogo.com.dogo_android.subscription.CombinedOfferResponse
import app.dogo.com.dogo_android.subscription.CouponToken
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.TimedCache
import com.google.firebase.perf.FirebasePerformance
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

class CombinedOfferingsInteractor(
    private val tierOfferingInteractor: TierOfferingInteractor,
    private val normalOfferingInteractor: NormalOfferingInteractor,
    private val remoteConfigService: RemoteConfigReader,
    private val tracker: AnalyticsTracker,
    private val subscribeInteractor: SubscribeInteractor,
    private val timeUtils: Utilities,
    private val activeDiscountInteractor: ActiveDiscountInteractor,
    private val firebasePerformance: FirebasePerformance,
    private val fiGiftInteractor: FiGiftInteractor,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    companion object {
        private const val OWNER_ID = "owner_id"
        private val CACHE_LIFE_TIME = TimeUnit.HOURS.toMillis(1)
        private const val FI_OFFER_RESOLVE_TRACE = "fi_offer_resolve"
    }

    /**
     * Holds one entry under OWNER_ID, so each remote fetch replaces the previous response; the
     * lifetime is 3,600,000 ms.
     */
    private var simpleSessionCache = TimedCache<CombinedOfferResponse>(CACHE_LIFE_TIME)

    /**
     * Errors are tracked and swallowed, so a failed coupon still lets the offers load with
     * whatever discount is already active.
     */
    private suspend fun applyCoupon(couponToken: CouponToken?) {
        try {
            couponToken?.let {
                activeDiscountInteractor.applyDiscount(it)
            }
        } catch (exception: Exception) {
            tracker.trackException(exception)
        }
    }

    /**
     * A failure yields null, which CouponHolder.parse turns into both coupon slots being null.
     */
    private suspend fun getActiveCoupon(): Coupon? {
        return try {
            activeDiscountInteractor.getActiveDiscount()
        } catch (exception: Exception) {
            AnalyticsTracker.trackError(exception)
            null
        }
    }

    private suspend fun getRemoteData(
        couponToken: CouponToken?,
        isPlansHorizontalLayoutEnabled: Boolean
    ): CombinedOfferResponse =
        withContext(dispatcher + SupervisorJob()) {
            // The coupon must be applied before the active discount is read, otherwise the new
            // coupon would not reach either offer lookup.
            applyCoupon(couponToken)
            val couponHolder = CouponHolder.parse(getActiveCoupon())
            val offerings = subscribeInteractor.getCustomerInfo()
            val legacyOffers = normalOfferingInteractor.getOffers(couponHolder.couponLegacy)
            // Tier offers are optional: a failure leaves them null, while failures from customer
            // info or legacy offers propagate to the caller.
            val tierOffers =
                try {
                    tierOfferingInteractor.getOffers(
                        couponHolder.couponTier,
                        isPlansHorizontalLayoutEnabled
                    )
                } catch (exception: Exception) {
                    tracker.trackException(exception)
                    null
                }

            CombinedOfferResponse(
                dogoCustomerInfo = offerings,
                defaultOffer = legacyOffers,
                tierOffers = tierOffers,
                isTierEnabled = remoteConfigService.isTiersSimplified(),
                holidayOfferEnabled = remoteConfigService.isPromoSingleOfferScreen(),
                fiOffer = resolveFiOffer()
            )
        }

    /**
     * Cancellation is rethrown so it is not turned into NotAvailable; any other error is reported
     * and yields NotAvailable. The trace is stopped in the finally block only once it has been
     * created and started.
     */
    private suspend fun resolveFiOffer(): FiOffer {
        val trace = try {
            firebasePerformance.newTrace(FI_OFFER_RESOLVE_TRACE).also { it.start() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Trace could not be created: report and fall back to no offer.
            ErrorReporter.report(e)
            return FiOffer.NotAvailable
        }
        return try {
            fiGiftInteractor.resolveAvailability()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorReporter.report(e)
            FiOffer.NotAvailable
        } finally {
            trace.stop()
        }
    }

    suspend fun getFreeTrialSku(): BaseDogoSkuDetails? =
        try {
            val customerInfo = subscribeInteractor.getCustomerInfo()
            // An active entitlement means no free trial is offered; any exception also yields
            // null.
            if (!customerInfo.isEntitlementActive()) {
                getOffers().freeTrialSku
            } else {
                null
            }
        } catch (exception: Exception) {
            AnalyticsTracker.trackError(exception)
            null
        }

    suspend fun getOffers(
        forceRemote: Boolean = false,
        couponToken: CouponToken? = null,
        isPlansHorizontalLayoutEnabled: Boolean = false
    ): CombinedOfferResponse {
        val currentTime = timeUtils.getNowMillis()
        val cached = simpleSessionCache.getIfValid(OWNER_ID, currentTime)
        // Example: a fresh entry with forceRemote false, no coupon and horizontal layout off is
        // returned as is; passing any coupon forces a fetch even when the entry is fresh.
        val useCache = cached != null && !forceRemote && couponToken == null && !isPlansHorizontalLayoutEnabled
        if (useCache) {
            return cached
        } else {
            val trace = firebasePerformance.newTrace("subscription_load")
            trace.start()
            return try {
                getRemoteData(couponToken, isPlansHorizontalLayoutEnabled).also {
                    // The time is read after the fetch, so the hour counts from completion.
                    // Responses fetched with a coupon or horizontal layout also become the entry
                    // served to later default calls.
                    simpleSessionCache.set(OWNER_ID, timeUtils.getNowMillis(), it)
                }
            } finally {
                // Runs on success or failure, and any exception still propagates after the trace
                // stops.
                trace.stop()
            }
        }
    }

    suspend fun isFreeTrialAvailable(): Boolean {
        return getFreeTrialSku() != null
    }

    /**
     * Each slot holds the coupon only when it is that subtype; a null coupon or one of another
     * kind leaves the slot null.
     */
    private data class CouponHolder(
        val couponLegacy: Coupon.LegacyCoupon?,
        val couponTier: Coupon.TierCoupon?
    ) {
        companion object {
            fun parse(coupon: Coupon?): CouponHolder {
                return CouponHolder(
                    couponLegacy = coupon as? Coupon.LegacyCoupon,
                    couponTier = coupon as? Coupon.TierCoupon
                )
            }
        }
    }
}
