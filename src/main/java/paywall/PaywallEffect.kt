/*
 * One-off outcomes the paywall emits, from closing and more plans to purchase and restore results.
 */
package paywall

import app.dogo.com.dogo_android.util.exceptions.SubscriptionExceptions
import resource.Resource

sealed class PaywallEffect {
    data object Close : PaywallEffect()

    data object CancelAnyway : PaywallEffect()

    data object MorePlans : PaywallEffect()

    data object DontShowAgain : PaywallEffect()

    data class PurchaseFailed(
        val error: Throwable,
    ) : PaywallEffect()

    /**
     * Typed to RevenueCatError only, unlike PurchaseFailed, which takes any Throwable.
     */
    data class PurchaseRecoverable(
        val error: SubscriptionExceptions.RevenueCatError,
    ) : PaywallEffect()

    /**
     * Wraps the restore outcome as a Resource of Boolean.
     */
    data class RestoreResult(
        val result: Resource<Boolean>,
    ) : PaywallEffect()
}
