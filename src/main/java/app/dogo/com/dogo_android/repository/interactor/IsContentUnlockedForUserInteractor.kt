/*
 * Decides whether gated content is unlocked, checking premium status first and consulting the ad
 * display mode only for non-premium users.
 */
package app.dogo.com.dogo_android.repository.interactor

import app.dogo.com.dogo_android.ads.AdLoadMode
import app.dogo.com.dogo_android.ads.AdTypeResolver
import app.dogo.com.dogo_android.tracking.AnalyticsTracker

/**
 * Domain logic for "content unlocked for user".
 * Input: DogPremiumInteractor.isPremium(), getContentAdUnlockInteractor.getDisplayMode()
 * Decision: Premium=TRUE | OPEN=TRUE | ON_DEMAND/AUTOMATIC=subscribeInteractor | else FALSE
 */
class IsContentUnlockedForUserInteractor(
    private val dogPremiumInteractor: DogPremiumInteractor,
    private val getContentAdUnlockInteractor: AdTypeResolver,
    private val subscribeInteractor: SubscribeInteractor
) {

    suspend fun isUnlocked(): Boolean {
        // Premium returns early, so the ad mode is never resolved and subscribe never runs for
        // premium users.
        if (dogPremiumInteractor.isPremium()) {
            return true
        }

        return when (getContentAdUnlockInteractor.getDisplayMode()) {
            AdLoadMode.UNAVAILABLE -> false
            AdLoadMode.OPEN -> true
            AdLoadMode.AUTOMATIC, AdLoadMode.ON_DEMAND -> try {
                // A null result from subscribe counts as locked, and any exception is reported to
                // analytics and also yields false.
                subscribeInteractor.subscribe() ?: false
            } catch (e: Exception) {
                AnalyticsTracker.trackError(e)
                false
            }
        }
    }

}
