package app.dogo.com.dogo_android.settings

import app.dogo.analytics.AppEvents
import app.dogo.com.dogo_android.repository.domain.PremiumManagementType

/**
 * Tells where the user's subscription is managed (the store, Stripe, or nowhere), so that a
 * cancellation can be handed off there.
 */
interface PremiumManagementInteractor {
    suspend fun getPremiumManagementType(): PremiumManagementType
}

/** The event logged when a cancellation is handed off to where the subscription is managed. */
fun cancellationHandOffEvent(premiumManagementType: PremiumManagementType) =
    when (premiumManagementType) {
        is PremiumManagementType.Stripe -> AppEvents.purchaseShowManageSubsStripe
        else -> AppEvents.purchaseShowManageSubsNative
    }
