/*
 * Bundles a tier offer with its selection and recommendation flags; coupon is nullable, so a tier
 * can be shown without one.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose.mainorder

import app.dogo.com.dogo_android.repository.domain.Coupon
import app.dogo.com.dogo_android.repository.domain.SubscriptionTierOffers

data class TierCellOptions(
    val isSelectable: Boolean,
    val isSelected: Boolean,
    val isRecommended: Boolean,
    val tier: SubscriptionTierOffers.TierOffer,
    val coupon: Coupon.TierCoupon?
)
