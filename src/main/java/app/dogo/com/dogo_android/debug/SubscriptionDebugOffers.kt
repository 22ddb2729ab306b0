/*
 * Builds the fixed list of subscription offer sets that the QA debug menu offers. The first set
 * pairs each configured tier with a QA tier ID by position and sets a default plan. The other two
 * map the basic and premium tiers to fixed offer IDs and leave the default plan null.
 */
package app.dogo.com.dogo_android.debug

import app.dogo.com.dogo_android.repository.domain.SubscriptionTierOffers
import app.dogo.externalmodel.model.SubscriptionTiersConfig

/**
 * Predefined subscription offer sets for the QA debug menu.
 */
object SubscriptionDebugOffers {

    /** Fixed tier IDs in display order — index matches the config's offerings order. */
    private val qaTierIds = listOf("dogo_000_basic_qa", "dogo_000_premium_qa")

    /**
     * Default plan for the QA test set only; the other two sets pass null.
     */
    private val qaDefaultPlanId = "dogo.premium00.full:p1y"

    fun buildOfferSets(config: SubscriptionTiersConfig): List<DebugMenuState.Offers.OfferSet> {
        // Pairs by position and drops offerings past the two QA IDs, so three offerings give a
        // two-entry map and one offering gives one entry. A repeated tier_id keeps its last
        // pairing.
        val qaTierOffers = config.offerings.mapIndexedNotNull { index, offering ->
            qaTierIds.getOrNull(index)?.let { tierId -> offering.tier_id to tierId }
        }.toMap()

        return listOf(
            DebugMenuState.Offers.OfferSet(
                label = "QA test set",
                tierOffers = qaTierOffers,
                defaultPlanId = qaDefaultPlanId
            ),
            DebugMenuState.Offers.OfferSet(
                label = "Instalments",
                tierOffers = mapOf(
                    SubscriptionTierOffers.SubscriptionTiers.BASIC.tierId to "dogo_126_basic_pay_instalments",
                    SubscriptionTierOffers.SubscriptionTiers.PREMIUM.tierId to "dogo_125_premium_pay_instalments"
                ),
                defaultPlanId = null
            ),
            DebugMenuState.Offers.OfferSet(
                label = "No trial",
                tierOffers = mapOf(
                    SubscriptionTierOffers.SubscriptionTiers.BASIC.tierId to "dogo_121_basic_no_trial",
                    SubscriptionTierOffers.SubscriptionTiers.PREMIUM.tierId to "dogo_124_premium_no_trial"
                ),
                defaultPlanId = null
            )
        )
    }
}
