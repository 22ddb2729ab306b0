/*
 * Builds one SubscriptionOffer from the offerings fetched from the purchases SDK. getOffers
 * resolves three candidates into an OfferingHolder: the coupon's offering, the remote-config
 * offering and the SDK's current offering. It reports configuration gaps to the tracker, then uses
 * the first candidate that has packages. Packages become DogoSkuDetails with any active debug
 * price preset, sorted so discounted items come first and the cheapest per day comes next.
 * getAllProductsFromOfferings skips selection and flattens every offering without sorting.
 */
package app.dogo.com.dogo_android.subscription.usecases

import app.dogo.com.dogo_android.repository.domain.Coupon
import app.dogo.com.dogo_android.repository.domain.SubscriptionOffer
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigService
import app.dogo.com.dogo_android.subscription.DebugPricePreset
import app.dogo.com.dogo_android.subscription.DogoSkuDetails
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.exceptions.SubscriptionExceptions
import app.dogo.com.dogo_android.util.extensionfunction.awaitOfferings
import app.dogo.com.dogo_android.util.extensionfunction.toSkuDetails
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Purchases

class NormalOfferingInteractor(
    private val purchases: Purchases,
    private val remoteConfigService: RemoteConfigService,
    private val tracker: AnalyticsTracker,
    private val preferenceService: PreferenceService,
) {
    /**
     * A null id returns null without a lookup, and an id that matches no offering also gives null,
     * so a missing slot stays empty.
     */
    private fun getNullableOffering(offerings: Offerings, offeringId: String?): Offering? = offeringId?.let { offerings.getOffering(it) }

    private fun orderAndMapOfferings(offering: Offering): List<DogoSkuDetails> {
        // Since false sorts before true, discounted items come first; within each group, a lower
        // pricePerDay comes first and a null one goes last. Example: undiscounted 0.10/day,
        // discounted 0.30/day, discounted null gives discounted 0.30, discounted null, then
        // undiscounted 0.10.
        return offering.availablePackages.toSkuDetails(DebugPricePreset.activeOrNull(preferenceService)).sortedWith(
            compareBy(
                { !it.isDiscounted },
                { it.pricePerDay ?: Double.MAX_VALUE },
            ),
        )
    }

    private fun setupOfferings(offerings: Offerings, discount: Coupon.LegacyCoupon?) = OfferingHolder(
        getNullableOffering(offerings, discount?.offeringId),
        getNullableOffering(offerings, remoteConfigService.getCurrentOfferingId()),
        getNullableOffering(offerings, offerings.current?.identifier),
        discount,
    )

    private fun setupSubscriptionOffer(offeringHolder: OfferingHolder): SubscriptionOffer {
        // Priority is coupon, then remote config, then SDK current. An offering that exists but
        // maps to an empty list is skipped as if absent, and when none of the three has items,
        // EmptyOffers is thrown out of getOffers.
        val offer = listOf(
            offeringHolder.discountOffer,
            offeringHolder.dogoOffer,
            offeringHolder.defaultOffer,
        ).firstNotNullOfOrNull { offering ->
            offering?.let { orderAndMapOfferings(it) }?.takeIf { it.isNotEmpty() }
        } ?: throw SubscriptionExceptions.EmptyOffers("(No offer found)")

        // The coupon is passed on even when its own offering was not the one chosen.
        return SubscriptionOffer(offeringHolder.discount, offer)
    }

    /**
     * Only reports to the tracker and never throws, so selection still falls back afterwards.
     */
    private fun validateOfferingData(offerings: OfferingHolder) {
        offerings.discount?.offeringId?.let {
            if (offerings.discountOffer == null) {
                tracker.trackException(SubscriptionExceptions.MissingCouponOffer(it))
            }
        }
        // An empty id reports MissingOffers, while a non-empty id with no matching offering
        // reports MissingOffer, so at most one of the two fires.
        if (remoteConfigService.getCurrentOfferingId().isEmpty()) {
            tracker.trackException(SubscriptionExceptions.MissingOffers())
        }
        if (remoteConfigService.getCurrentOfferingId().isNotEmpty() && offerings.dogoOffer == null) {
            tracker.trackException(SubscriptionExceptions.MissingOffer(remoteConfigService.getCurrentOfferingId()))
        }
    }

    /**
     * Grabs all products from every offering.
     */
    suspend fun getAllProductsFromOfferings(): List<DogoSkuDetails> {
        val offerings = purchases.awaitOfferings()
        val offers = mutableListOf<DogoSkuDetails>()
        // Each offering's packages are appended in map order, with no sorting or de-duplication
        // across offerings.
        offerings.all.forEach { (_, offering) ->
            offers.addAll(offering.availablePackages.toSkuDetails(DebugPricePreset.activeOrNull(preferenceService)))
        }

        return offers
    }

    /**
     * - Grabs all offerings
     * - Collects the discount offering, dogo offering and current offering
     * - Uses the first of them that has products, sorted by discount and price per day
     * - Reports missing offering configuration
     */
    suspend fun getOffers(discount: Coupon.LegacyCoupon?): SubscriptionOffer {
        // Validation runs before selection, so gaps are tracked even when EmptyOffers is then
        // thrown.
        val offerings = purchases.awaitOfferings()
        val offeringHolder = setupOfferings(offerings, discount)
        validateOfferingData(offeringHolder)
        return setupSubscriptionOffer(offeringHolder)
    }

    /**
     * The three offering slots are listed in the fallback order that setupSubscriptionOffer uses.
     */
    data class OfferingHolder(
        val discountOffer: Offering?,
        val dogoOffer: Offering?,
        val defaultOffer: Offering?,
        val discount: Coupon.LegacyCoupon?,
    )
}
