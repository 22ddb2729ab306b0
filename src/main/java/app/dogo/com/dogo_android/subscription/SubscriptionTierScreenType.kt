/*
 * Either a regular tier screen or a lifetime dialog carrying its screen type.
 */
package app.dogo.com.dogo_android.subscription

import app.dogo.com.dogo_android.subscription.lifetime.LifetimeScreen

sealed class SubscriptionTierScreenType {
    object Regular : SubscriptionTierScreenType()

    data class LifetimeDialog(val type: LifetimeScreen.Type) : SubscriptionTierScreenType()
}
