/*
 * Listener told which subscription tier the user selected.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose

import app.dogo.com.dogo_android.repository.domain.SubscriptionTierOffers

interface TierSelectionCallback {
    fun onTierSelection(tier: SubscriptionTierOffers.SubscriptionTiers)
}
