/*
 * Closed set of user actions the paywall handles; only claiming carries data, the rest are
 * objects.
 */
package paywall

import android.app.Activity

/**
 * Actions that can be triggered on the Paywall.
 */
sealed class PaywallAction {
    data object CloseClicked : PaywallAction()

    data object RetryLoadClicked : PaywallAction()

    data object SecondaryClicked : PaywallAction()

    data object MorePlansClicked : PaywallAction()

    data object RestorePurchaseRequested : PaywallAction()

    /**
     * Carries the Activity supplied with the claim.
     */
    data class ClaimClicked(
        val activity: Activity,
    ) : PaywallAction()

    data object PurchaseOutcomeHandled : PaywallAction()
}
