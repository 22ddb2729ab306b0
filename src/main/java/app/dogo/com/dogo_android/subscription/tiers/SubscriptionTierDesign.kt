package app.dogo.com.dogo_android.subscription.tiers

import app.dogo.com.dogo_android.repository.domain.Coupon
import app.dogo.com.dogo_android.subscription.lifetime.WelcomeOfferTheme

/**
 * Design language for the subscription tiers screen. Resolved from the active welcome
 * offer: no coupon means the default design.
 */
enum class SubscriptionTierDesign(
    /** Name of the design reported to tracking. */
    val trackingType: String,
    /** Coupon style used by this design, if any. */
    val couponStyle: Coupon.TierCoupon.Style?,
) {
    DEFAULT(trackingType = "subscription_tier", couponStyle = null),
    BLACK_FRIDAY_2026(trackingType = "black_friday_2026", couponStyle = Coupon.TierCoupon.Style.blackFriday2026),
    FAMILY(trackingType = "family_paywall_illustrated", couponStyle = null),
    ;

    companion object {
        /**
         * Design for the given welcome offer [theme]; without a coupon or a theme the
         * default design is used.
         */
        fun resolve(theme: WelcomeOfferTheme?, hasCoupon: Boolean): SubscriptionTierDesign {
            // Without a coupon the theme is ignored, so a theme alone never selects a themed
            // design.
            if (!hasCoupon) return DEFAULT
            // This when returns a value, so it must cover every WelcomeOfferTheme. A new theme
            // will not compile until it is mapped here.
            return when (theme) {
                WelcomeOfferTheme.BLACK_FRIDAY_2026 -> BLACK_FRIDAY_2026
                null -> DEFAULT
            }
        }
    }
}
