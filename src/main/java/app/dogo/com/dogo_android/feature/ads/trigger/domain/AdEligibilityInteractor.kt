package app.dogo.com.dogo_android.feature.ads.trigger.domain

import app.dogo.com.dogo_android.repository.interactor.DogPremiumInteractor
import app.dogo.com.dogo_android.repository.interactor.SubscribeInteractor
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import java.util.concurrent.CancellationException

/**
 * Interactor that aggregates ad-eligibility checks for UI call sites.
 *
 * Checks (in priority order):
 * 1. Remote config AdMob flag: if it is off, ads are disabled.
 * 2. [DogPremiumInteractor.isDogPremium]: premium users never see ads.
 * 3. [SubscribeInteractor.hasRemoveAds]: users with the remove-ads entitlement never see ads.
 *
 * Failures during checks 2 and 3 are reported and resolve to [AdEligibility.UNKNOWN].
 */
class AdEligibilityInteractor(
    private val remoteConfigService: RemoteConfigReader,
    private val isDogPremiumInteractor: DogPremiumInteractor,
    private val subscribeInteractor: SubscribeInteractor,
) {
    /** Returns true if the current user is eligible to see an ad. */
    suspend fun isEligible(): Boolean {
        // UNKNOWN is not ELIGIBLE, so a failed check hides ads.
        return resolve() == AdEligibility.ELIGIBLE
    }

    suspend fun resolve(): AdEligibility {
        // This check runs outside the try, so an exception from it reaches the caller.
        if (!remoteConfigService.isAdmobEnabled()) {
            return AdEligibility.NOT_ELIGIBLE_ADS_DISABLED
        }
        return try {
            // Premium is checked first, so a premium user who also has remove-ads resolves to
            // NOT_ELIGIBLE_PREMIUM.
            if (isDogPremiumInteractor.isDogPremium()) {
                AdEligibility.NOT_ELIGIBLE_PREMIUM
            } else if (subscribeInteractor.hasRemoveAds()) {
                AdEligibility.NOT_ELIGIBLE_REMOVE_ADS
            } else {
                AdEligibility.ELIGIBLE
            }
        } catch (t: CancellationException) {
            throw t
        } catch (t: Exception) {
            AnalyticsTracker.trackError(t)
            AdEligibility.UNKNOWN
        }
    }
}
