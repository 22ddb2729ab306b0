package app.dogo.com.dogo_android.subscription.tiers

import app.dogo.com.dogo_android.repository.domain.SubscriptionTierOffers.SubscriptionTiers
import app.dogo.com.dogo_android.subscription.DogoSkuDetails

/**
 * Paid trial paywall layout: for a targeted tier with at least two plans, card 1 is the
 * longest billing option and card 2 the shortest.
 */
internal object PaidTrialPaywall {

    /** Tiers the paid trial layout applies to. */
    private val targetedTierIds = setOf(SubscriptionTiers.PREMIUM)

    private const val PLAN_COUNT = 2

    /**
     * Whether the paid trial layout applies to [tierId] with the given purchasable [plans].
     */
    fun appliesTo(tierId: SubscriptionTiers, plans: List<DogoSkuDetails>): Boolean =
        paidTrialPlansOrNull(tierId, plans) != null

    /**
     * The two plans in paid-trial display order — index 0 the longest billing period,
     * `last()` the shortest — or null when the paywall/data shape doesn't apply.
     */
    fun paidTrialPlansOrNull(
        tierId: SubscriptionTiers,
        plans: List<DogoSkuDetails>,
    ): List<DogoSkuDetails>? {
        if (tierId !in targetedTierIds) return null
        // Example: periods of 365, 30 and 7 days sort to [365, 30, 7]. The paywall gets the 365-
        // and 7-day plans, and the middle one is dropped. The sort is stable, so equal periods
        // keep their input order.
        val byDuration = plans
            .mapNotNull { plan -> plan.periodInDays?.let { plan to it.toLong() } }
            .sortedByDescending { (_, days) -> days }
            .map { (plan, _) -> plan }
        // Plans without a known period are left out; at least two are needed.
    if (byDuration.size >= PLAN_COUNT) {
      // With exactly two plans, first and last are different plans.
      return listOf(byDuration.first(), byDuration.last())
    }
    return null
}
}
