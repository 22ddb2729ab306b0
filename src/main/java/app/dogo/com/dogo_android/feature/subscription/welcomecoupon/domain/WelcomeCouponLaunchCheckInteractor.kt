package app.dogo.com.dogo_android.feature.subscription.welcomecoupon.domain

import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.subscription.CouponToken
import app.dogo.com.dogo_android.subscription.DiscountRepository
import app.dogo.com.dogo_android.subscription.lifetime.WelcomeOfferConfig
import app.dogo.com.dogo_android.subscription.usecases.ActiveDiscountInteractor
import app.dogo.com.dogo_android.repository.interactor.SubscribeInteractor
import java.util.concurrent.TimeUnit

class WelcomeCouponLaunchCheckInteractor(
    private val remoteConfigService: RemoteConfigReader,
    private val preferenceService: PreferenceService,
    private val subscribeInteractor: SubscribeInteractor,
    private val discountRepository: DiscountRepository,
    private val activeDiscountInteractor: ActiveDiscountInteractor,
    private val utilities: Utilities,
) {

    companion object {
        /**
         * How long a recently activated other coupon is protected from being replaced by the
         * welcome coupon.
         */
        private val PROTECTION_WINDOW_MS = TimeUnit.HOURS.toMillis(24)
    }

    /**
     * Another coupon (not one of [welcomeCouponIds]) is protected from being overwritten by the
     * welcome coupon if it is the currently active discount and was activated recently
     * (within [PROTECTION_WINDOW_MS]).
     */
    private suspend fun isOtherCouponProtected(welcomeCouponIds: Set<String>): Boolean {
        val activeCoupon = discountRepository.getActiveDiscount() ?: return false
        // The active coupon is one of the welcome coupons, not a foreign coupon.
        if (welcomeCouponIds.contains(activeCoupon.couponId)) return false

        // Example: activated 23 h ago gives 82,800,000 ms, which is under the 86,400,000 ms
        // window, so the coupon is protected; 25 h ago it is not. An activation time in the future
        // gives a negative age, which is also protected.
        val ageMs = utilities.getNowMillis() - activeCoupon.activationTimeMs
        return ageMs < PROTECTION_WINDOW_MS
    }

    /**
     * Applies the welcome coupon only when:
     * - a previously-shown coupon id has been recorded,
     * - the configured coupon differs from the previously-shown one (it changed),
     * - the app was not launched via a coupon link,
     * - there is no active subscription entitlement,
     * - and no protected other coupon is active right now.
     */
    private suspend fun shouldApply(previousCouponId: String?, configuredCouponId: String, isOpenedViaCouponLink: Boolean): Boolean {
        // No previously-shown coupon recorded: never apply.
        if (previousCouponId == null) return false

        // The configured coupon has not changed since the last launch — nothing to do.
        if (previousCouponId == configuredCouponId) return false

        // App opened via a coupon link: do not apply.
        if (isOpenedViaCouponLink) return false

        // Active subscription entitlement: do not apply.
        val info = subscribeInteractor.getCustomerInfo()
        if (info.isEntitlementActive()) return false

        // A protected coupon is active right now: do not apply.
        if (isOtherCouponProtected(setOf(previousCouponId, configuredCouponId))) return false

        return true
    }

    /**
     * Runs the check. See [shouldApply] for the apply conditions.
     */
    suspend fun run(isOpenedViaCouponLink: Boolean) {
        // Without a usable config the method returns before markCouponShown, so the recorded
        // baseline stays unchanged.
        val config = WelcomeOfferConfig.from(remoteConfigService.getSubscriptionWelcomeOfferConfig()) ?: return
        val currentId = config.couponId

        // Null on the first run, so the coupon is never applied then. Only a later config change
        // can trigger it.
        val previousCouponId = preferenceService.getLastCouponId()

        if (shouldApply(previousCouponId, currentId, isOpenedViaCouponLink)) {
            // Applied before the id is recorded. If this throws, markCouponShown is skipped and
            // the next run tries again.
            activeDiscountInteractor.applyDiscount(
                CouponToken(couponId = currentId, style = config.configType.style),
            )
        }

        // Always record the configured coupon id as shown so the next run has a baseline.
        preferenceService.markCouponShown(currentId)
    }
}
