/*
 * Bundles sign-in and subscription state into one immutable value and derives from it whether the
 * subscription is visible.
 */
package app.dogo.com.dogo_android.repository.domain

import app.dogo.com.dogo_android.subscription.DogoCustomerInfo

data class SettingsResults(
    val entitlementSource: DogoCustomerInfo.Entitlement.EntitlementSource,
    val canResubscribe: Boolean,
    val isSignedIn: Boolean,
    val signedInAs: String,
    val isLifetimeSubscription: Boolean,
    val isSubscriptionActive: Boolean
) {

    /**
     * True only when the entitlement source can manage it and the subscription is not lifetime, so
     * a manageable lifetime subscription gives false.
     */
    val isSubscriptionVisible: Boolean
        get() = entitlementSource.canManage && !isLifetimeSubscription

}
