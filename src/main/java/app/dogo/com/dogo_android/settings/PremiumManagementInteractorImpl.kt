package app.dogo.com.dogo_android.settings

import api.ApiService
import app.dogo.com.dogo_android.repository.domain.PremiumManagementType
import app.dogo.com.dogo_android.repository.interactor.SubscribeInteractor
import app.dogo.com.dogo_android.subscription.DogoCustomerInfo.Entitlement.EntitlementSource

/**
 * Where the active premium entitlement is managed: in Google Play when bought there, on the backend's Stripe page when
 * bought outside the app's store, nowhere for a promotional grant or without premium.
 */
class PremiumManagementInteractorImpl(
    private val subscribeInteractor: SubscribeInteractor,
    private val apiService: ApiService,
) : PremiumManagementInteractor {
    override suspend fun getPremiumManagementType(): PremiumManagementType =
        when (subscribeInteractor.getCustomerInfo().activeEntitlementSource) {
            EntitlementSource.GOOGLE_PLAY_STORE -> PremiumManagementType.GooglePlay
            EntitlementSource.UNKNOWN -> PremiumManagementType.Stripe(apiService.getStripeManagementUrl().url)
            else -> PremiumManagementType.None
        }
}
