/*
 * Picks banner styles for subscription plans according to the screen layout. getPlanStyles gives a
 * tier the paid-trial style when that paywall is enabled and applies to its tier and SKUs. Every
 * other tier gets getPlanStyle, and only the vertical layout uses it to drop the free-trial
 * highlight.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose

import app.dogo.com.dogo_android.repository.domain.SubscriptionTierOffers
import app.dogo.com.dogo_android.subscription.tiers.PaidTrialPaywall
import app.dogo.com.dogo_android.subscription.tiers.SubscriptionBannerStyleType

sealed class LayoutType(val isHorizontal: Boolean) {
    object DefaultLayout : LayoutType(isHorizontal = false)
    object HorizontalOnboardingLayout : LayoutType(isHorizontal = true)

    fun getPlanStyle(defaultStyle: SubscriptionBannerStyleType): SubscriptionBannerStyleType {
        return when {
            // For example, DefaultLayout turns BEST_VALUE_FREE_TRIAL_HIGHLIGHTED into BEST_VALUE,
            // while HorizontalOnboardingLayout returns it unchanged.
            !isHorizontal && defaultStyle == SubscriptionBannerStyleType.BEST_VALUE_FREE_TRIAL_HIGHLIGHTED -> SubscriptionBannerStyleType.BEST_VALUE
            !isHorizontal && defaultStyle == SubscriptionBannerStyleType.SAVE_COMPARED_TO_SHORTEST_FREE_TRIAL_HIGHLIGHTED -> SubscriptionBannerStyleType.SAVE_COMPARED_TO_SHORTEST
            else -> defaultStyle
        }
    }

    fun getPlanStyles(
        defaultStyle: SubscriptionBannerStyleType,
        fetchedTiers: List<SubscriptionTierOffers.TierOffer>,
        isPaidTrialPaywallEnabled: Boolean
    ): Map<SubscriptionTierOffers.SubscriptionTiers, SubscriptionBannerStyleType> {
        // If two offers share a tierId, associate keeps the style of the later one.
        return fetchedTiers.associate { tier ->
            tier.tierId to if (isPaidTrialPaywallEnabled && PaidTrialPaywall.appliesTo(tier.tierId, tier.skus)) {
                SubscriptionBannerStyleType.PAID_TRIAL
            } else {
                getPlanStyle(defaultStyle)
            }
        }
    }
}
