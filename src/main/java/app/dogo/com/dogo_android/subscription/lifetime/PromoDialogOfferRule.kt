package app.dogo.com.dogo_android.subscription.lifetime

import app.dogo.com.dogo_android.repository.domain.SubscriptionTierOffers
import app.dogo.com.dogo_android.subscription.DogoSkuDetails
import com.revenuecat.purchases.PackageType

internal sealed interface PromoDialogOfferRule {

    fun selectFrom(offers: SubscriptionTierOffers): Selection?

    /**
     * Among plans with a free trial, the one with the longest period (by
     * [DogoSkuDetails.periodInDays]), taken from the highest tier that has such a plan.
     */
    data object FreeTrialWinBack : PromoDialogOfferRule {
        override fun selectFrom(offers: SubscriptionTierOffers): Selection? =
            offers.tierOfferings
                .highestTierFirst()
                .firstNotNullOfOrNull { tier ->
                    val plan = tier.skus
                        .filter { it.freeTrialDays > 0 }
                        .mapNotNull { sku -> sku.periodInDays?.let { sku to it } }
                        .maxByOrNull { (_, days) -> days }
                        ?.first
                    plan?.let { Selection(tier, it) }
                }
    }

    /** The [promoPackage] plan with the biggest discount, from the highest tier that has one. */
    data class WelcomeOffer(val promoPackage: PackageType?) : PromoDialogOfferRule {
        override fun selectFrom(offers: SubscriptionTierOffers): Selection? =
            offers.tierOfferings
                .highestTierFirst()
                .firstNotNullOfOrNull { tier ->
                    tier.skus
                        .filter { it.packageType == promoPackage }
                        .maxByOrNull { it.discountPercent }
                        ?.let { Selection(tier, it) }
                }
    }

    /** The tier and plan chosen to fill an offer. */
    data class Selection(
        val tier: SubscriptionTierOffers.TierOffer,
        val plan: DogoSkuDetails,
    )

    companion object {
        /** Higher tiers are preferred over lower tiers. */
        private fun List<SubscriptionTierOffers.TierOffer>.highestTierFirst():
            List<SubscriptionTierOffers.TierOffer> =
            sortedByDescending { SubscriptionTierOffers.SubscriptionTiers.entries.indexOf(it.tierId) }

        /** The rules to try, in order, for the given screen type. */
        fun chainFor(
            screenType: LifetimeScreen.Type,
            promoPackage: PackageType?,
        ): List<PromoDialogOfferRule> =
            when (screenType) {
                // WelcomeOffer is the fallback when no tier has a trial plan with a known period.
                // renderedType then reports REGULAR.
                LifetimeScreen.Type.FreeTrialWinBack -> listOf(FreeTrialWinBack, WelcomeOffer(promoPackage))
                LifetimeScreen.Type.REGULAR,
                LifetimeScreen.Type.BlackFriday2026,
                -> listOf(WelcomeOffer(promoPackage))
            }

        /**
         * The screen actually shown: the win-back screen only when [FreeTrialWinBack] filled it,
         * otherwise the regular lifetime screen in place of a requested win-back screen.
         */
        fun renderedType(
            requestedType: LifetimeScreen.Type,
            filledBy: PromoDialogOfferRule,
        ): LifetimeScreen.Type =
            if (requestedType == LifetimeScreen.Type.FreeTrialWinBack && filledBy !is FreeTrialWinBack) {
                LifetimeScreen.Type.REGULAR
            } else {
                requestedType
            }
    }
}
