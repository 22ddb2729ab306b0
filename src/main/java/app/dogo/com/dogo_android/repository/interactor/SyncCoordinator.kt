/*
 * Runs after login to refresh the user and possibly grant a promotion. loginAndRedeemPromos reads
 * the cached country, checks the subscription entitlement and fetches the user, then decides on
 * redemption from a remote flag, the country and a locally stored claimed flag. Remote steps sit
 * inside try blocks, so a failure is tracked and the flow carries on with a fallback value.
 * First-open attribution is tracked on every call.
 */
package app.dogo.com.dogo_android.repository.interactor

import app.dogo.analytics.AppEvents
import api.ApiService
import app.dogo.com.dogo_android.enums.PaywallVisibility
import app.dogo.com.dogo_android.repository.local.SubscriptionRepository
import app.dogo.com.dogo_android.service.UserLocalCacheService
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.temp.Promotions.PromotionOffer
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.externalmodel.model.requests.RedeemPromotionRequest
import app.dogo.externalmodel.model.responses.UserApiModel

/**
 * Fetches the user and, when the promotion is enabled remotely, the user's country is "ua"
 * and the offer has not been claimed yet, redeems the Ukrainian free-year promotion.
 */
class SyncCoordinator(
    private val userLocalCacheService: UserLocalCacheService,
    private val subscriptionRepository: SubscriptionRepository,
    private val preferenceService: PreferenceService,
    private val remoteConfigService: RemoteConfigReader,
    private val dogoApiClient: ApiService,
    private val tracker: AnalyticsTracker,
    private val subscribeInteractor: SubscribeInteractor
) {

    suspend fun loginAndRedeemPromos(): UserApiModel {
        val userCountryCode = userLocalCacheService.getUser().countryCode
        // A failed entitlement lookup is tracked and counted as no active subscription, so a later
        // paywall choice falls back to SHOW_FREE.
        val hasActiveSubAfterPurchase = try {
            subscribeInteractor.fetchCustomerInfo().isEntitlementActive()
        } catch (e: Exception) {
            AnalyticsTracker.trackError(e)
            false
        }

        val initialUser = userLocalCacheService.fetchUser()
        // Starts as the fetched user and is replaced only when redeemPromotion returns, so a
        // failed redemption still returns the fetched user.
        var returnedUser = initialUser

        val ukPromotion = PromotionOffer.UKRAINIAN_FREE_YEAR_OFFER
        val hasClaimedUkrainianOffer = userLocalCacheService.isPromotionClaimed(ukPromotion)
        try {
            // Example: the remote flag is on, the country is "UA" and the offer is unclaimed,
            // which gives true because the comparison ignores case. With the offer already
            // claimed, the result is false.
            val shouldRedeemUkPromo = remoteConfigService.isUkPromoLive() &&
                    userCountryCode.equals("ua", ignoreCase = true) &&
                    !hasClaimedUkrainianOffer
            if (shouldRedeemUkPromo) {
                returnedUser = dogoApiClient.redeemPromotion(RedeemPromotionRequest(ukPromotion.id))
                tracker.trackEvent(AppEvents.instance.ukraine1yRedeemed)
                // Cleared after redemption so that customer info cached before the promotion is
                // not reused.
                subscriptionRepository.clearCustomerInfoCache()
                preferenceService.setPaywallVisibility(
                    if (hasActiveSubAfterPurchase) PaywallVisibility.SHOW_PREMIUM else PaywallVisibility.SHOW_FREE
                )
            }
        } catch (e: Exception) {
            // A failure after redeemPromotion has returned is only tracked, and returnedUser still
            // holds the redeemed user.
            AnalyticsTracker.trackError(e)
        }

        // Runs on every path, whether redemption was skipped, succeeded or failed.
        tracker.trackFirstOpenAttribution(preferenceService.firstAppOpenVersion, preferenceService.firstAppOpenBuild)
        return returnedUser
    }
}
