package app.dogo.com.dogo_android.subscription.usecases

import app.dogo.com.dogo_android.repository.domain.SubscriptionTierOffers
import app.dogo.com.dogo_android.subscription.DogoSkuDetails
import com.revenuecat.purchases.PackageType

/**
 * Tracking tags used for customer lifetime value.
 */

private fun DogoSkuDetails.getDurationTrackingTag(): String = when (packageType) {
    // This `when` covers every PackageType, so a new package type stops compilation until it gets
    // a tag here.
    PackageType.LIFETIME -> "lifetime"
    PackageType.ANNUAL -> "12m"
    PackageType.SIX_MONTH -> "6m"
    PackageType.THREE_MONTH -> "3m"
    PackageType.TWO_MONTH -> "2m"
    PackageType.MONTHLY -> "1m"
    PackageType.WEEKLY -> "1w"
    PackageType.UNKNOWN -> "unknown"
    PackageType.CUSTOM -> "custom"
}

/**
 * A null tier still gets the tag "none", so callers without a tier always get a tag.
 */
private fun SubscriptionTierOffers.SubscriptionTiers?.getTrackingTag(): String = when (this) {
    null -> "none"
    SubscriptionTierOffers.SubscriptionTiers.BASIC -> "basic"
    SubscriptionTierOffers.SubscriptionTiers.PREMIUM -> "premium"
    SubscriptionTierOffers.SubscriptionTiers.DELUXE -> "delux"
}
