package app.dogo.com.dogo_android.debug.compose

import androidx.compose.runtime.Composable
import app.dogo.com.dogo_android.debug.DebugMenuState

/**
 * Holds no state of its own. Every row shows a value from data and reports changes only through
 * actions, so a row changes only when a new data arrives.
 */
@Composable
fun DebugPremiumOverrideScreen(
    data: DebugMenuState.PremiumOverrideData,
    actions: DebugMenuActions.PremiumOverrideActions,
) {
    DebugSectionCard {
        DebugToggleRow(
            label = "Master toggle",
            checked = data.isOverrideEnabled,
            description = "Use the fake customer info below instead of RevenueCat",
            onCheckedChange = actions.masterToggle,
        )
    }

    // Both enabled and defaultExpanded follow the master toggle, so the user fields cannot be
    // edited while the override is off.
    DebugCollapsibleSection(
        title = "User premium",
        enabled = data.isOverrideEnabled,
        defaultExpanded = data.isOverrideEnabled,
    ) {
        DebugToggleRow(
            label = "Premium",
            checked = data.isPremiumActive,
            onCheckedChange = actions.premiumToggle,
        )
        DebugToggleRow(
            label = "Will renew",
            checked = data.willRenew,
            onCheckedChange = actions.willRenewToggle,
        )
        DebugToggleRow(
            label = "Lifetime",
            checked = data.isLifetime,
            description = "No expiration on the active entitlement",
            onCheckedChange = actions.lifetimeToggle,
        )
        DebugToggleRow(
            label = "Has purchase history",
            checked = data.hasPurchaseHistory,
            description = "On + no active entitlement = churned user (win-back offer path)",
            onCheckedChange = actions.purchaseHistoryToggle,
        )
        DebugToggleRow(
            label = "Active non-promo SKU",
            checked = data.isNonPromoSkuActive,
            onCheckedChange = actions.nonPromoSkuToggle,
        )
        DebugToggleRow(
            label = "Remove ads",
            checked = data.hasRemoveAds,
            onCheckedChange = actions.removeAdsToggle,
        )
        DebugDropdownRow(
            label = "Store",
            selected = data.storeName,
            options = data.storeOptions,
            onSelected = actions.storeSelected,
        )
        DebugDropdownRow(
            label = "Entitlement",
            selected = data.entitlementId,
            options = data.entitlementOptions,
            onSelected = actions.entitlementSelected,
        )
    }

    // Gated by the same master toggle as the user section, so the dog flag is editable only while
    // the override is on.
    DebugCollapsibleSection(
        title = "Dog premium",
        enabled = data.isOverrideEnabled,
        defaultExpanded = data.isOverrideEnabled,
    ) {
        DebugToggleRow(
            label = "Dog premium",
            checked = data.isDogPremium,
            onCheckedChange = actions.dogPremiumToggle,
        )
    }
}
