/*
 * Builds the tiered subscription offers for a paywall by joining the remote-config tier layout
 * with the store offerings that the Purchases client returns. getOffers fetches the offerings
 * once, getTierData rewrites the configured offering ids (coupon first, then a debug premium
 * override), and mapToTierOffers resolves each tier to its sorted SKUs. A tier can fall back to
 * another offering when its metadata says plans are missing, and the result can be narrowed to
 * paid-trial plans. A tier that cannot be resolved is dropped and reported to the tracker, but a
 * missing config or an empty final list throws.
 */
package app.dogo.com.dogo_android.subscription.usecases

import logging.ErrorReporter
import app.dogo.com.dogo_android.repository.domain.Coupon
import app.dogo.com.dogo_android.enums.ReminderPeriod
import app.dogo.com.dogo_android.repository.domain.SubscriptionTierOffers
import app.dogo.com.dogo_android.service.App
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.subscription.DebugPricePreset
import app.dogo.com.dogo_android.subscription.DogoSkuDetails
import app.dogo.com.dogo_android.subscription.tiers.PaidTrialPaywall
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.exceptions.SubscriptionExceptions
import app.dogo.com.dogo_android.util.extensionfunction.awaitOfferings
import app.dogo.com.dogo_android.util.extensionfunction.toSkuDetails
import app.dogo.externalmodel.model.SubscriptionTiersConfig
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Purchases

class TierOfferingInteractor(
    private val purchases: Purchases,
    private val remoteConfigService: RemoteConfigReader,
    private val tracker: AnalyticsTracker,
    private val offeringOrderingInteractor: OfferingOrderingInteractor,
    private val preferenceService: PreferenceService,
) {

    /**
     * Pairs the resolved tiers with the default plan id; a config without a default plan is
     * carried here as an empty string.
     */
    private data class MappedTierOffers(
        val tierOfferings: List<SubscriptionTierOffers.TierOffer>,
        val defaultSkuId: String
    )

    /**
     * The layout flag only picks the sort order. That order is used for every tier's SKUs and for
     * the coupon's default plan, so both follow the same ordering.
     */
    suspend fun getOffers(
        coupon: Coupon.TierCoupon? = null,
        isPlansHorizontalLayoutEnabled: Boolean = false,
    ): SubscriptionTierOffers {
        val skuSortType = if (isPlansHorizontalLayoutEnabled) {
            OfferingOrderingInteractor.SkuSortType.HORIZONTAL_ORDER
        } else {
            OfferingOrderingInteractor.SkuSortType.TIERS
        }
        /**
         * One offerings snapshot is shared by coupon resolution and tier mapping, so a coupon
         * default plan and the tier SKUs come from the same data.
         */
        val offers = purchases.awaitOfferings()
        val subscriptionTiers = getTierData(coupon, offers, skuSortType)
        val mappedTierOffers = mapToTierOffers(subscriptionTiers, offers, skuSortType)

        if (mappedTierOffers.tierOfferings.isEmpty()) {
            throw SubscriptionExceptions.EmptyTierResponse()
        }

        return SubscriptionTierOffers(
            mappedTierOffers.tierOfferings,
            mappedTierOffers.defaultSkuId,
            coupon
        )
    }

    private fun getTierData(
        coupon: Coupon.TierCoupon?,
        offers: Offerings,
        skuSortType: OfferingOrderingInteractor.SkuSortType,
    ): SubscriptionTiersConfig {
        // The coupon is applied before the override. In a debug build with an override set, the
        // premium offering id from a coupon is replaced as well, and the coupon's default plan is
        // cleared. A null config skips both steps and throws.
        return remoteConfigService.getSubscriptionTiers()
            ?.let { tryToApplyCouponOffers(it, coupon, offers, skuSortType) }
            ?.let { tryToApplyPremiumOfferingOverride(it) }
            ?: throw SubscriptionExceptions.EmptyTierRemoteConfigResponse()
    }

    private fun mapToTierOffers(
        tiersPerRemoteConfig: SubscriptionTiersConfig,
        offers: Offerings,
        skuSortType: OfferingOrderingInteractor.SkuSortType,
    ): MappedTierOffers {
        val mappedTierOffers = tiersPerRemoteConfig.offerings.mapNotNull {
            mapOfferingsToTiers(it, offers, skuSortType)
        }
        val defaultSkuId = tiersPerRemoteConfig.default_plan_id ?: ""
        val tierOffers = MappedTierOffers(mappedTierOffers, defaultSkuId)

        // The paid-trial reduction runs after every tier is mapped, and it can replace the
        // configured default plan id.
        return if (remoteConfigService.isPaywallPayForXDayTrial()) {
            reduceToPaidTrialPlans(tierOffers)
        } else {
            tierOffers
        }
    }

    private fun mapOfferingsToTiers(
        offeringsTier: SubscriptionTiersConfig.TierOfferings,
        offers: Offerings,
        skuSortType: OfferingOrderingInteractor.SkuSortType,
    ): SubscriptionTierOffers.TierOffer? {
        // An unknown tier id or an offering id absent from the snapshot drops only that tier. The
        // failure is tracked rather than thrown, so the other tiers still show.
        val tierType = SubscriptionTierOffers.SubscriptionTiers.fromString(offeringsTier.tier_id)
        val offering = offers[offeringsTier.offering_id]

        return when {
            tierType == null -> {
                tracker.trackException(SubscriptionExceptions.UnsupportedTier(offeringsTier.tier_id))
                null
            }

            offering == null -> {
                tracker.trackException(
                    SubscriptionExceptions.MissingTierOffer(
                        offeringsTier.offering_id
                    )
                )
                null
            }

            else -> {
                // A tier whose offering is short of its expected plan count may be served a
                // fallback offering's SKUs here. If the result is still empty, the tier is
                // dropped.
                val skuDetails = orFallbackWhenShort(
                    offering.toSortedSkus(skuSortType), offering, offers, skuSortType
                )
                if (skuDetails.isEmpty()) {
                    tracker.trackException(
                        SubscriptionExceptions.EmptyOffers(
                            offeringsTier.offering_id
                        )
                    )
                    null
                } else {
                    SubscriptionTierOffers.TierOffer(
                        skus = skuDetails,
                        tierId = tierType,
                        nameStringKey = offeringsTier.translation_key,
                        sloganStringKey = offeringsTier.slogan_translation_key,
                        benefits = offeringsTier.benefits.map {
                            SubscriptionTierOffers.TierBenefit(
                                id = it.id,
                                benefitResKey = it.translation_key
                            )
                        },
                        pricePerPeriod = ReminderPeriod.valueOf(remoteConfigService.getPricePer().name)
                    )
                }
            }
        }
    }

    private fun orFallbackWhenShort(
        skus: List<DogoSkuDetails>,
        offering: Offering,
        offers: Offerings,
        skuSortType: OfferingOrderingInteractor.SkuSortType,
    ): List<DogoSkuDetails> {
        // If planCount is absent or not a Number, the list passes through unchanged. With
        // planCount 3 and 2 SKUs, the fallback is looked up. With 3 or more SKUs, no lookup
        // happens.
        val expectedPlans =
            (offering.metadata[METADATA_PLAN_COUNT] as? Number)?.toInt() ?: return skus
        if (skus.size >= expectedPlans) return skus

        val fallbackId = offering.metadata[METADATA_FALLBACK_OFFERING_ID] as? String
        // A missing fallbackOfferingId key or an id absent from the snapshot both lead to the
        // error report, and the short list is kept.
        val fallbackOffering = fallbackId?.let(offers::get)
        if (fallbackOffering == null) {
            ErrorReporter.report(
                "Offering ${offering.identifier} served ${skus.size} of $expectedPlans " +
                        "plans, but fallback $fallbackId is unavailable"
            )
            return skus
        }

        val fallbackSkus = fallbackOffering.toSortedSkus(skuSortType)
        if (fallbackSkus.isEmpty()) {
            // An empty fallback list would get the tier dropped, so the short list is kept.
            ErrorReporter.report(
                "Fallback offering $fallbackId has no plans of its own"
            )
            return skus
        }

        // A served fallback is recorded as a tracked exception with both counts and the storefront
        // country, which becomes an empty string when the client reports none.
        tracker.trackException(
            SubscriptionExceptions.OfferingFallbackServed(
                offeringId = offering.identifier,
                fallbackOfferingId = fallbackOffering.identifier,
                expectedPlanCount = expectedPlans,
                actualPlanCount = skus.size,
                storefrontCountryCode = purchases.storefrontCountryCode.orEmpty()
            )
        )
        // The fallback list replaces the short list as a whole. The two lists are not merged, and
        // the fallback is not checked against planCount.
        return fallbackSkus
    }

    /**
     * The first tier, in config order, whose paid-trial plans are non-empty supplies the new
     * default SKU. If no tier qualifies, the offers are returned untouched. A tier whose lookup
     * returns null keeps its own SKUs, and any other tier gets the returned list.
     */
    private fun reduceToPaidTrialPlans(offers: MappedTierOffers): MappedTierOffers {
        val baseSku = offers.tierOfferings
            .firstNotNullOfOrNull { tier ->
                PaidTrialPaywall.paidTrialPlansOrNull(tier.tierId, tier.skus)?.firstOrNull()
            }
            ?: return offers

        val tierOfferings = offers.tierOfferings.map { tier ->
            val trialPlans = PaidTrialPaywall.paidTrialPlansOrNull(tier.tierId, tier.skus)
            if (trialPlans != null) tier.copy(skus = trialPlans) else tier
        }
        return MappedTierOffers(tierOfferings, baseSku.sku)
    }

    /**
     * When a debug price preset is active, it is passed into the SKU conversion before sorting.
     */
    private fun Offering.toSortedSkus(skuSortType: OfferingOrderingInteractor.SkuSortType) =
        offeringOrderingInteractor.sortOfferings(
            availablePackages.toSkuDetails(
                DebugPricePreset.activeOrNull(preferenceService)
            ), skuSortType
        )

    /**
     * With a coupon, only tiers that the coupon names survive, and each gets the coupon's offering
     * id. For example, a config with premium and another tier plus a coupon naming only premium
     * leaves just premium. The default plan becomes the first sorted SKU of the coupon's premium
     * offering. It is null if the coupon has no premium entry or that offering is missing from the
     * snapshot.
     */
    private fun tryToApplyCouponOffers(
        subscriptionTiers: SubscriptionTiersConfig,
        coupon: Coupon.TierCoupon?,
        offers: Offerings,
        skuSortType: OfferingOrderingInteractor.SkuSortType,
    ): SubscriptionTiersConfig {
        return if (coupon != null) {
            val mappedOfferings = subscriptionTiers.offerings.mapNotNull { offering ->
                coupon.offers.firstOrNull {
                    it.tierId == offering.tier_id
                }?.let { offering.copy(offering_id = it.offeringId) }
            }
            val premiumTier = coupon.offers.firstOrNull {
                it.tierId == SubscriptionTierOffers.SubscriptionTiers.PREMIUM.tierId
            }
            val defaultPlanId = premiumTier?.let { tier ->
                val offering = offers.getOffering(tier.offeringId)
                offeringOrderingInteractor.sortOfferings(
                    offering?.availablePackages?.toSkuDetails(
                        DebugPricePreset.activeOrNull(preferenceService)
                    ) ?: emptyList(), skuSortType
                ).firstOrNull()?.sku
            }
            subscriptionTiers.copy(
                offerings = mappedOfferings,
                default_plan_id = defaultPlanId
            )
        } else {
            subscriptionTiers
        }
    }

    /**
     * Debug builds only: when a premium offering override is set, swaps the Premium tier's
     * offering to it and clears the default plan.
     */
    private fun tryToApplyPremiumOfferingOverride(
        subscriptionTiers: SubscriptionTiersConfig,
    ): SubscriptionTiersConfig {
        // The override needs both a debug build and a non-blank stored id. Otherwise the config
        // passes through as it is.
        val overrideOfferingId = preferenceService.getPremiumOfferingOverride()
        if (overrideOfferingId.isNullOrBlank() || !App.isDebugBuild()) {
            return subscriptionTiers
        }
        return subscriptionTiers.copy(
            offerings = subscriptionTiers.offerings.map { offering ->
                if (offering.tier_id == SubscriptionTierOffers.SubscriptionTiers.PREMIUM.tierId) {
                    offering.copy(offering_id = overrideOfferingId)
                } else {
                    offering
                }
            },
            default_plan_id = null
        )
    }

    /**
     * Both keys are read from Offering.metadata. planCount must hold a Number and
     * fallbackOfferingId a String, or orFallbackWhenShort treats the key as unset.
     */
    companion object {
        // Keys read from the offering's metadata.
        private const val METADATA_PLAN_COUNT = "planCount"
        private const val METADATA_FALLBACK_OFFERING_ID = "fallbackOfferingId"
    }
}
