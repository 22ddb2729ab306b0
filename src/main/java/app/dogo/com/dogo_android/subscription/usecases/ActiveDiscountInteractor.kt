/*
 * Turns coupon records into Coupon domain objects by checking them against the current RevenueCat
 * offerings. Applying a token fetches the coupon record, validates it, then saves it, logs an
 * activation event and sends a coupon notification. Reading the active discount validates the
 * stored record again on every call and invalidates it if anything throws. getCouponObject also
 * returns null when the coupon is empty or the customer already has an active entitlement.
 */
package app.dogo.com.dogo_android.subscription.usecases

import app.dogo.analytics.AppEvents
import app.dogo.android.persistencedb.room.entity.CouponEntity
import app.dogo.com.dogo_android.repository.domain.Coupon
import app.dogo.com.dogo_android.repository.interactor.SubscribeInteractor
import app.dogo.com.dogo_android.repository.interactor.CouponNotificationInteractor
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.LocaleMapper
import app.dogo.com.dogo_android.subscription.CouponToken
import app.dogo.com.dogo_android.subscription.DiscountRepository
import app.dogo.com.dogo_android.subscription.DogoCustomerInfo
import app.dogo.com.dogo_android.subscription.lifetime.WelcomeOfferStyle
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.exceptions.CouponExceptions
import app.dogo.com.dogo_android.util.extensionfunction.awaitOfferings
import app.dogo.shared.models.event.NameParam
import app.dogo.shared.models.event.OfferingIdParam
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.Purchases

class ActiveDiscountInteractor(
    private val purchases: Purchases,
    private val discountRepository: DiscountRepository,
    private val tracker: AnalyticsTracker,
    private val couponNotificationInteractor: CouponNotificationInteractor,
    private val subscribeInteractor: SubscribeInteractor,
    private val preferenceService: PreferenceService,
) {
    /**
     * The mapped app locale is the key used to pick the offer and discount text for this coupon.
     */
    private fun getContentLocale(): String = LocaleMapper.toContentLocale(preferenceService.getAppLocale())

    private suspend fun validateDiscount(discount: CouponEntity): Coupon {
        val offerings = purchases.awaitOfferings()
        val currentOffer: Offering? = offerings.getOffering(discount.offeringId)
        // Null when the record has no offers; tier offering ids that RevenueCat does not resolve
        // are dropped, so the list can be empty.
        val fallbackOffering = discount.offers?.mapNotNull { offerings.getOffering(it.offeringId) }
        val localisation = Coupon.LocalisationData(discount.offerText?.get(getContentLocale()), discount.discountText?.get(getContentLocale()))
        // Example: activation 1_000 ms and a duration of 86_400_000 ms give an end time of
        // 86_401_000 ms; there is no duration data without offerDurationMs.
        val duration = discount.offerDurationMs?.let {
            Coupon.DurationData(
                startTimeMs = discount.activationTimeMs,
                endTimeMs = discount.activationTimeMs + it
            )
        }

        val hasValidStyle = WelcomeOfferStyle.entries.any { it.style == discount.style }
        // The comparison with true turns a null fallback list into false.
        val hasLifetime = fallbackOffering?.any { it.availablePackages.any { available -> available.packageType == PackageType.LIFETIME } } == true

        // Tiered coupons need at least one resolvable tier offering plus a lifetime package or a known style
        return if (fallbackOffering?.isNotEmpty() == true && (hasLifetime || hasValidStyle)) {
            // The tier list copies every entry in discount.offers, including unresolved ones; the
            // !! cannot fail because a non-empty fallback list implies offers is non-null.
            Coupon.TierCoupon(
                couponId = discount.couponId,
                discount = discount.discount.toString(),
                localisationData = localisation,
                durationData = duration,
                offers = discount.offers!!.map { Coupon.TierCoupon.Tier(it.tierId, it.offeringId) },
                style = discount.style
            )
        } else if (currentOffer != null) {
            // Reached when the tier checks fail but the record's single offeringId still resolves.
            Coupon.LegacyCoupon(
                couponId = discount.couponId,
                discount = discount.discount.toString(),
                localisationData = localisation,
                durationData = duration,
                style = discount.style,
                offeringId = discount.offeringId
            )
        } else {
            // applyDiscount passes this exception to its caller, while getActiveDiscount catches
            // it.
            throw CouponExceptions.MissingOffer(discount.offeringId)
        }
    }

    suspend fun applyDiscount(couponToken: CouponToken): Coupon {
        val discount = discountRepository.fetchCoupon(couponToken)
        return applyDiscount(discount)
    }

    suspend fun getActiveDiscount(): Coupon? {
        val discount = discountRepository.getActiveDiscount() ?: return null
        // A stored discount that no longer validates is dropped
        return try {
            validateDiscount(discount)
        } catch (e: Exception) {
            // Any exception drops the stored coupon, including a failure from awaitOfferings
            // itself.
            discountRepository.invalidateDiscount(discount.couponId)
            null
        }
    }

    suspend fun getCouponObject(): Coupon? {
        val coupon = getActiveDiscount()
        // True for a null coupon or an empty one, so only a non-empty coupon goes on.
        return if (coupon?.isEmpty != false) {
            null
        } else {
            // Customer info is fetched only after a non-empty coupon has been found.
            val customerInfo: DogoCustomerInfo = subscribeInteractor.getCustomerInfo()
            if (customerInfo.isEntitlementActive()) {
                null
            } else {
                coupon
            }
        }
    }

    private suspend fun applyDiscount(discount: CouponEntity): Coupon {
        // Validation runs first, so a coupon that throws is never saved, tracked or notified.
        val couponObject = validateDiscount(discount)
        discountRepository.saveDiscount(discount)
        tracker.logEvent(
            AppEvents.couponActivated
                .withParameters(NameParam() to discount.couponId, OfferingIdParam() to discount.offeringId)
        )
        couponNotificationInteractor.onCouponApplied(discount)
        return couponObject
    }
}
