/*
 * Groups tiered subscription offers: each TierOffer ties a SubscriptionTiers value to its SKUs,
 * string keys, benefits and price period, alongside a default SKU id and an optional tier coupon.
 * fromString and getSku search linearly and return null when nothing matches.
 */
package app.dogo.com.dogo_android.repository.domain

import app.dogo.com.dogo_android.enums.ReminderPeriod
import app.dogo.com.dogo_android.subscription.DogoSkuDetails

data class SubscriptionTierOffers(
    val tierOfferings: List<TierOffer>,
    val defaultSkuId: String,
    val coupon: Coupon.TierCoupon?,
) {
    enum class SubscriptionTiers(val tierId: String) {
        BASIC("basic"),
        PREMIUM("premium"),
        DELUXE("deluxe"),
        ;

        companion object {
            /**
             * Matching is exact and case-sensitive on tierId, so "Basic" yields null rather than
             * BASIC.
             */
            fun fromString(value: String): SubscriptionTiers? {
                for (tier in values()) {
                    if (tier.tierId == value) {
                        return tier
                    }
                }
                return null
            }
        }
    }

    data class TierOffer(
        val skus: List<DogoSkuDetails> = emptyList(),
        val tierId: SubscriptionTiers,
        val nameStringKey: String,
        val sloganStringKey: String,
        val benefits: List<TierBenefit>,
        val pricePerPeriod: ReminderPeriod,
    ) {

        /**
         * Returns the first SKU whose id equals sku, so any later duplicate is never reached.
         */
        fun getSku(sku: String): DogoSkuDetails? {
            for (skuDetails in skus) {
                if (skuDetails.sku == sku) {
                    return skuDetails
                }
            }
            return null
        }
    }

    data class TierBenefit(
        val id: String,
        val benefitResKey: String
    )
}
