/*
 * Combines the user's auth record and authentication status from AuthService with entitlement
 * flags from SubscribeInteractor's customer info into one SettingsResults. invalidateDiscount
 * separately asks DiscountRepository to drop the active discount.
 */
package app.dogo.com.dogo_android.repository.interactor

import app.dogo.com.dogo_android.repository.domain.SettingsResults
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.subscription.DiscountRepository
import app.dogo.com.dogo_android.subscription.DogoCustomerInfo

class SettingsInteractor(
    private val subscribeInteractor: SubscribeInteractor,
    private val authService: AuthService,
    private val couponRepository: DiscountRepository,
) {
    suspend fun invalidateDiscount() {
        couponRepository.invalidateActiveDiscount()
    }

    /**
     * Customer info is fetched once, so all entitlement flags come from one snapshot. An email of
     * " " yields the display name, and null for both yields an empty string.
     */
    suspend fun getSettingsConfigurationData(): SettingsResults {
        // Falls back to the display name when no e-mail is set
        val email = authService.getUserAuthRecord()?.email.takeIf { !it.isNullOrBlank() } ?: authService.getUserAuthRecord()?.displayName.orEmpty()
        val customerInfo = subscribeInteractor.getCustomerInfo()
        val isSubscriptionCanceled = customerInfo.isSubscriptionCanceled
        // A null source becomes NONE, so the result never carries a null source.
        val activeEntitlementSource = customerInfo.activeEntitlementSource ?: DogoCustomerInfo.Entitlement.EntitlementSource.NONE
        val isAuthenticated = authService.isAuthenticated()
        val isLifetime = customerInfo.isLifetime
        val isEntitlementActive = customerInfo.isEntitlementActive
        // Arguments are positional, so their order must match the SettingsResults constructor.
        return SettingsResults(
            activeEntitlementSource,
            isSubscriptionCanceled,
            isAuthenticated,
            email,
            isLifetime,
            isEntitlementActive
        )
    }
}
