/*
 * Builds the three subscription tier presets for the debug menu. The first is a QA set derived
 * from the tier config; the other two are fixed instalment and no-trial sets that map the BASIC
 * and PREMIUM tier ids to hardcoded offering ids. Only the QA set carries a default plan id.
 */
package app.dogo.com.dogo_android.debug

import app.dogo.com.dogo_android.repository.domain.SubscriptionTierOffers
import app.dogo.externalmodel.model.SubscriptionTiersConfig

/** QA tier sets */
object QaTierSets {

    private const val qaBasePlanId = "dogo.premium00.full:p1y"

    private val qaTierIds = listOf(
        "dogo_000_basic_qa",
        "dogo_000_premium_qa"
    )

    fun buildTierSets(config: SubscriptionTiersConfig): List<DebugMenuState.SubscriptionsData.TierPreset> {
        // Offerings are paired with QA ids by position, so only the first two get an entry. For
        // example, tier_ids [a, b, c] give {a to dogo_000_basic_qa, b to dogo_000_premium_qa}. A
        // repeated tier_id keeps its later pairing.
        val qaOfferIds = config.offerings.mapIndexedNotNull { index, offering ->
            qaTierIds.getOrNull(index)?.let { qaId -> offering.tier_id to qaId }
        }.toMap()

        val basicTier = SubscriptionTierOffers.SubscriptionTiers.BASIC
        val premiumTier = SubscriptionTierOffers.SubscriptionTiers.PREMIUM
        return listOf(
            DebugMenuState.SubscriptionsData.TierPreset(
                label = "QA test set",
                offeringIdByTierId = qaOfferIds,
                defaultPlanId = qaBasePlanId
            ),
            DebugMenuState.SubscriptionsData.TierPreset(
                label = "Instalments",
                offeringIdByTierId = mapOf(
                    basicTier.tierId to "dogo_126_basic_pay_instalments",
                    premiumTier.tierId to "dogo_125_premium_pay_instalments"
                ),
                defaultPlanId = null
            ),
            DebugMenuState.SubscriptionsData.TierPreset(
                label = "No trial",
                offeringIdByTierId = mapOf(
                    basicTier.tierId to "dogo_121_basic_no_trial",
                    premiumTier.tierId to "dogo_124_premium_no_trial"
                ),
                defaultPlanId = null
            )
        )
    }
}
