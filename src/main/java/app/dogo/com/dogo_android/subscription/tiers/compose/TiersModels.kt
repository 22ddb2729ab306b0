/*
 * Helpers that pick which tier and plan a subscription screen starts on, matching a default SKU id
 * against each tier's plans. A plan matches by its cellId first, and getSku is tried only when no
 * cellId matches. getDefaultTier takes the first tier with a match. When no tier matches, it logs
 * the miss and falls back to the first tier.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose

import app.dogo.com.dogo_android.repository.domain.SubscriptionTierOffers
import app.dogo.com.dogo_android.subscription.DogoSkuDetails
import app.dogo.com.dogo_android.subscription.PurchaseGrant
import app.dogo.com.dogo_android.subscription.tiers.compose.plan.cellId
import app.dogo.com.dogo_android.tracking.AnalyticsTracker

fun SubscriptionTierOffers.TierOffer.findDefaultPlan(defaultId: String) =
    skus.find { it.cellId == defaultId }
        ?: getSku(defaultId)

val PurchaseGrant.claimsDogBannerHeader: Boolean
    get() =
        when (this) {
            is PurchaseGrant.FiCollar -> true
        }

fun getDefaultTier(
    tierOfferings: List<SubscriptionTierOffers.TierOffer>,
    defaultSkuId: String,
): SubscriptionTierOffers.TierOffer =
    tierOfferings
        .firstOrNull { it.findDefaultPlan(defaultSkuId) != null }
        ?: run {
            // Joins every tier's SKUs into one bracketed list, so two tiers with a,b and c log as
            // "[a,b,c]".
            val skus =
                tierOfferings.joinToString(separator = ",", prefix = "[", postfix = "]") { tierOffer ->
                    tierOffer.skus.joinToString(",") { it.sku }
                }
            AnalyticsTracker.logException(IllegalArgumentException("defaultSkuId $defaultSkuId was not found, available skus = $skus"))
            // An empty tierOfferings makes first() throw NoSuchElementException.
            tierOfferings.first()
        }
