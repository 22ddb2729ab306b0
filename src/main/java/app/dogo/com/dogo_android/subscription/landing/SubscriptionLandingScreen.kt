/*
 * Describes the subscription landing as a parcelable navigation screen. It carries the entry
 * source, the return tag and the subscription flow data. It creates the landing fragment, tracks
 * the source in a landing event and sets the subscription status bar colour. The companion
 * factories build one of its three flow variants: deeplink, dog parent invite or normal.
 */
package app.dogo.com.dogo_android.subscription.landing

import androidx.fragment.app.Fragment
import analytics.Analytics
import app.dogo.com.dogo_android.repository.domain.ProfilePreview
import app.dogo.com.dogo_android.subscription.CouponToken
import app.dogo.com.dogo_android.subscription.SubscriptionFlow
import app.dogo.com.dogo_android.subscription.lifetime.WelcomeOfferStyle
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.ArticleParams
import app.dogo.shared.models.event.TrackingParameters
import kotlinx.parcelize.Parcelize
import app.resources.AppColors

/**
 * Parcelize generates the Parcelable code, which lets the fragment read the screen back from its
 * argument Bundle.
 */
@Parcelize
data class SubscriptionLandingScreen(
    val source: String,
    override val fragmentReturnTag: String,
    val flowData: SubscriptionFlow
) : AppScreen() {

    override fun createFragment(): Fragment =
        SubscriptionLandingFragment()

    /**
     * The source string is sent as the article parameter of the landing event.
     */
    override fun createTrackingParameters(): TrackingParameters =
        Analytics.subscriptionLandingEvent().withParameter(ArticleParams() to source)

    override val statusBarColor: Int? get() {
        return AppColors.subscriptionStatusBarColor
    }

    companion object {

        fun forDeeplink(
            couponToken: CouponToken?,
            fragmentReturnTag: String,
            isPromoOfferRequested: Boolean = false,
            isCampaignThemeActive: Boolean = false,
            source: String = "deeplink"
        ): SubscriptionLandingScreen {
            // For example, with isPromoOfferRequested false and isCampaignThemeActive true, a
            // token is copied with the annual welcome style. A null token stays null. Only
            // isPromoOfferRequested reaches the Deeplink flow.
            val finalCouponToken = if (isPromoOfferRequested || isCampaignThemeActive) {
                couponToken?.copy(style = WelcomeOfferStyle.ANNUAL.style)
            } else {
                couponToken
            }

            return SubscriptionLandingScreen(
                source,
                fragmentReturnTag,
                SubscriptionFlow.Deeplink(
                    finalCouponToken,
                    isPromoOfferRequested
                )
            )
        }

        /**
         * Wraps the invited profile preview in a DogParentInvite flow.
         */
        fun forDogParentFlow(
            source: String,
            profilePreview: ProfilePreview,
            fragmentReturnTag: String
        ): SubscriptionLandingScreen {
            return SubscriptionLandingScreen(
                source,
                fragmentReturnTag,
                SubscriptionFlow.DogParentInvite(profilePreview)
            )
        }

        /**
         * Uses the plain Normal flow, so only the source and return tag vary.
         */
        fun forNormalFlow(
            source: String,
            fragmentReturnTag: String
        ): SubscriptionLandingScreen {
            return SubscriptionLandingScreen(
                source,
                fragmentReturnTag,
                SubscriptionFlow.Normal
            )
        }
    }
}
