/*
 * Turns a subscription offer result into the ordered list of screen keys that the caller navigates
 * through. getNextScreen branches on the result kind and the flow type. Default results give one
 * original screen. Onboarding tier results without a coupon expand a remote-config screen queue
 * into several screens. A deep link asking for a valid promo gives one promo screen, and every
 * other tier case gives one tier screen. Config is read on each call, so theme, queue and flags
 * reflect remote config at call time.
 */
package app.dogo.com.dogo_android.subscription.landing.queue

import app.dogo.com.dogo_android.feature.fi.offer.domain.FiOffer
import app.dogo.com.dogo_android.feature.fi.offer.presentation.ui.FiOfferScreen
import app.dogo.com.dogo_android.repository.domain.HouseholdStatus
import app.dogo.com.dogo_android.repository.domain.SubscriptionTierOffers
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.subscription.CombinedOfferResponse
import app.dogo.com.dogo_android.subscription.CouponToken
import app.dogo.com.dogo_android.subscription.SubscriptionFlow
import app.dogo.com.dogo_android.subscription.lifetime.LifetimeScreen
import app.dogo.com.dogo_android.subscription.lifetime.PromoDialogOfferRule
import app.dogo.com.dogo_android.subscription.lifetime.WelcomeOfferConfig
import app.dogo.com.dogo_android.subscription.lifetime.WelcomeOfferStyle
import app.dogo.com.dogo_android.subscription.lifetime.WelcomeOfferTheme
import app.dogo.com.dogo_android.subscription.original.normal.SubscriptionOriginalScreen
import app.dogo.com.dogo_android.subscription.tiers.SubscriptionTierDesign
import app.dogo.com.dogo_android.subscription.tiers.SubscriptionTierScreen
import app.dogo.com.dogo_android.subscription.trialexplanation.TrialExplanationScreen
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.navigation.BaseScreenKey
import logging.ErrorReporter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import paywall.PaywallVariant

class SubscriptionQueueHelper(
    private val source: String,
    private val fragmentReturnTag: String,
    private val flowData: SubscriptionFlow,
) : KoinComponent {
    /**
     * Resolved through Koin on first access, so a Koin context must be started before any method
     * that reads config runs.
     */
    private val remoteConfigService: RemoteConfigReader by inject()

    fun getNextScreen(subscriptionResults: CombinedOfferResponse.SubscriptionResults): List<BaseScreenKey> {
        return when (subscriptionResults) {
            is CombinedOfferResponse.SubscriptionResults.DefaultResults -> listOf(
                SubscriptionOriginalScreen(
                    source = source,
                    isResubscribe = subscriptionResults.isResubscribe,
                    flowData = flowData,
                    fragmentReturnTag = fragmentReturnTag,
                ),
            )
            is CombinedOfferResponse.SubscriptionResults.TierResults -> {
                // An onboarding flow that already carries a coupon skips the welcome queue and
                // falls through to the single tier screen in the else branch.
                when {
                    flowData is SubscriptionFlow.Onboarding &&
                        subscriptionResults.data.coupon == null -> {
                        getOnboardingScreens(subscriptionResults, flowData)
                    }
                    flowData is SubscriptionFlow.Deeplink &&
                        canOpenPromoFromLink(flowData, subscriptionResults.data) -> {
                        // The promo screen gets no coupon token, because canOpenPromoFromLink has
                        // already matched the requested coupon against the loaded offers. Without
                        // a theme it falls back to REGULAR rather than to the free-trial win-back
                        // type that onboarding may use.
                        listOf(
                            LifetimeScreen(
                                couponToken = null,
                                viewSource = source,
                                type = themedPromoDialogType() ?: LifetimeScreen.Type.REGULAR,
                                flowData = flowData,
                                fragmentReturnTag = fragmentReturnTag,
                            ),
                        )
                    }
                    else -> listOf(
                        SubscriptionTierScreen(
                            flowData = flowData,
                            source = source,
                            fragmentReturnTag = fragmentReturnTag,
                            design = tierDesign(subscriptionResults.data.coupon != null),
                        ),
                    )
                }
            }
        }
    }

    /**
     * True only when the link requests a promo, carries a coupon id, that id equals the loaded
     * offers' coupon id, and the annual welcome-offer rule finds an offer in them. A null token or
     * id makes the let yield null, and the == true check turns that into false. For example, link
     * coupon A against offers coupon B gives false.
     */
    private fun canOpenPromoFromLink(
        flowData: SubscriptionFlow.Deeplink,
        tierOffers: SubscriptionTierOffers,
    ): Boolean =
        flowData.isPromoOfferRequested &&
            flowData.couponToken?.couponId?.let { requestedCouponId ->
                tierOffers.coupon?.couponId == requestedCouponId &&
                    PromoDialogOfferRule.WelcomeOffer(
                        WelcomeOfferStyle.ANNUAL.getPackageType(),
                    ).selectFrom(tierOffers) != null
            } == true

    /**
     * Each filtered queue entry maps to exactly one screen, so the result keeps the remote-config
     * order and length. An empty queue gives an empty list.
     */
    private fun getOnboardingScreens(
        subscriptionResults: CombinedOfferResponse.SubscriptionResults,
        flowData: SubscriptionFlow.Onboarding,
    ): List<BaseScreenKey> = getWelcomeQueue(subscriptionResults).map {
        when (it) {
            // Both dialog entries build the same promo screen. getWelcomeOfferCoupon runs once per
            // entry, so a missing config is reported once for each dialog in the queue.
            SubscriptionQueueType.PromoDialog,
            SubscriptionQueueType.DialogLifetime,
            ->
                LifetimeScreen(
                    type = promoDialogType(),
                    viewSource = source,
                    couponToken = getWelcomeOfferCoupon(),
                    flowData = flowData,
                    fragmentReturnTag = fragmentReturnTag,
                )
            SubscriptionQueueType.TierLifetime -> {
                // The coupon is read once so that the token passed in and the design flag always
                // agree.
                val welcomeOfferCoupon = getWelcomeOfferCoupon()
                SubscriptionTierScreen(
                    flowData = flowData,
                    source = source,
                    couponToken = welcomeOfferCoupon,
                    goals = flowData.goals,
                    isRendatiaFocused = flowData.isRendatiaFocused,
                    isStubbornDogFocused = flowData.isStubbornDogFocused,
                    fragmentReturnTag = fragmentReturnTag,
                    design = tierDesign(welcomeOfferCoupon != null),
                )
            }
            // The family design takes the place of the goal and focus fields, which only the
            // non-family tier screen receives. Both conditions in shouldShowFamilyPaywall must
            // hold.
            SubscriptionQueueType.TierRegular -> if (shouldShowFamilyPaywall(flowData)) {
                SubscriptionTierScreen(
                    flowData = flowData,
                    source = source,
                    fragmentReturnTag = fragmentReturnTag,
                    design = SubscriptionTierDesign.FAMILY,
                )
            } else {
                SubscriptionTierScreen(
                    flowData = flowData,
                    source = source,
                    goals = flowData.goals,
                    isRendatiaFocused = flowData.isRendatiaFocused,
                    isStubbornDogFocused = flowData.isStubbornDogFocused,
                    fragmentReturnTag = fragmentReturnTag,
                )
            }
            // freeTrialDays is never 0 here, because getWelcomeQueue drops this entry when the
            // trial period is 0.
            SubscriptionQueueType.FreeTrialExpiringReminder -> TrialExplanationScreen(
                freeTrialDays = subscriptionResults.defaultSkuFreeTrialPeriod,
                flowData = flowData,
                fragmentReturnTag = fragmentReturnTag,
            )
            // Reached only when fiOffer is not NotAvailable, because the queue filter removes this
            // entry otherwise.
            SubscriptionQueueType.FiOffer -> FiOfferScreen(
                fragmentReturnTag,
                source,
                PaywallVariant.Onboarding,
                flowData,
            )
        }
    }

    /**
     * Reads the welcome-offer config and maps it into a [CouponToken].
     * Reports and returns null when there is no config.
     */
    private fun getWelcomeOfferCoupon(): CouponToken? {
        val config = WelcomeOfferConfig.from(remoteConfigService.getSubscriptionWelcomeOfferConfig())
        // A null config is reported as an error but not thrown, so callers still get a screen,
        // just without a coupon.
        if (config == null) {
            AnalyticsTracker.trackError(
                IllegalArgumentException("Welcome offer config is null"),
            )
        }
        // The token takes the coupon id from the config and the style from the config's type.
        return config?.let { CouponToken(it.couponId, it.configType.style) }
    }

    /**
     * Filters the welcome onboarding screen queue down to what can be shown:
     * drops [SubscriptionQueueType.FiOffer] when no Fi offer is available and
     * [SubscriptionQueueType.FreeTrialExpiringReminder] when there is no free trial.
     */
    private fun getWelcomeQueue(
        subscriptionResults: CombinedOfferResponse.SubscriptionResults,
    ): List<SubscriptionQueueType> =
        remoteConfigService
            .getWelcomeSubscriptionScreenQueue()
            .filter {
                // Entries other than these two always pass, and repeated entries from config are
                // all kept, each producing its own screen.
                when (it) {
                    SubscriptionQueueType.FiOffer -> {
                        if (subscriptionResults.fiOffer is FiOffer.NotAvailable) {
                            ErrorReporter.log(
                                "Filtered out FiOffer, because no Fi offer is available",
                            )
                            false
                        } else {
                            true
                        }
                    }
                    SubscriptionQueueType.FreeTrialExpiringReminder -> {
                        // A trial period of 7 keeps the reminder, while 0 means no trial and drops
                        // it.
                        if (subscriptionResults.defaultSkuFreeTrialPeriod == 0) {
                            ErrorReporter.log(
                                "Filtered out FreeTrialExpiringReminder, because free trial is unavailable",
                            )
                            false
                        } else {
                            true
                        }
                    }
                    else -> true
                }
            }

    /**
     * Precedence is theme type first, then the win-back flag, then REGULAR. For example, with no
     * theme and win-back on, the result is FreeTrialWinBack.
     */
    private fun promoDialogType() = themedPromoDialogType() ?: if (remoteConfigService.isFreeTrialWinBack()) {
        LifetimeScreen.Type.FreeTrialWinBack
    } else {
        LifetimeScreen.Type.REGULAR
    }

    private fun shouldShowFamilyPaywall(flowData: SubscriptionFlow.Onboarding): Boolean =
        remoteConfigService.isFamilyPaywallEnabled() &&
            flowData.householdStatus == HouseholdStatus.LIVES_WITH_SOMEONE

    /**
     * Maps the active welcome-offer theme to its promo dialog type.
     * Returns null when no theme is set.
     */
    private fun themedPromoDialogType(): LifetimeScreen.Type? =
        when (remoteConfigService.getWelcomeOfferTheme()) {
            // The when is exhaustive over the nullable theme, so adding a theme value will not
            // compile until it is mapped here.
            WelcomeOfferTheme.BLACK_FRIDAY_2026 -> LifetimeScreen.Type.BlackFriday2026
            null -> null
        }

    /**
     * Resolves the tier screen design for the current theme and whether a coupon is
     * already applied.
     */
    private fun tierDesign(hasCoupon: Boolean): SubscriptionTierDesign =
        SubscriptionTierDesign.resolve(
            theme = remoteConfigService.getWelcomeOfferTheme(),
            hasCoupon = hasCoupon,
        )
}
