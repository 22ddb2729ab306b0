/*
 * Renders debug controls for faking premium status: a master switch, a collapsible group of user
 * subscription fields and a collapsible group for dog premium. Every control reads its current
 * value from one DebugMenuState.PremiumOverrideData and reports changes through the matching
 * lambda in DebugMenuActions.PremiumOverrideActions. The screen keeps no state of its own, so a
 * control only changes when the caller passes in updated data.
 */
package app.dogo.com.dogo_android.debug.compose

import androidx.compose.runtime.Composable
import app.dogo.com.dogo_android.debug.DebugMenuState

/**
 * Nothing here is remembered between recompositions, so toggles and dropdowns show only what the
 * caller passes in data; a new control needs both a data field and an action.
 */
@Composable
fun DebugPremiumOverrideScreen(
    data: DebugMenuState.PremiumOverrideData,
    actions: DebugMenuActions.PremiumOverrideActions,
) {
    DebugSectionCard {
        DebugToggleRow(
            title = "Master toggle",
            checked = data.isOverrideEnabled,
            subtitle = "Use the fake customer info below instead of RevenueCat",
            onCheckedChange = actions.masterToggle,
        )
    }

    // The section opens expanded only while the master toggle is on; the values below apply only
    // while the override is on.
    DebugCollapsibleSection(
        title = "User premium",
        initiallyExpanded = data.isOverrideEnabled,
    ) {
        DebugToggleRow(
            title = "Premium",
            checked = data.isPremiumActive,
            onCheckedChange = actions.premiumToggle,
        )
        DebugToggleRow(
            title = "Will renew",
            checked = data.willRenew,
            onCheckedChange = actions.willRenewToggle,
        )
        DebugToggleRow(
            title = "Lifetime",
            checked = data.isLifetime,
            subtitle = "No expiration on the active entitlement",
            onCheckedChange = actions.lifetimeToggle,
        )
        DebugToggleRow(
            title = "Has purchase history",
            checked = data.hasPurchaseHistory,
            subtitle = "On + no active entitlement = churned user (win-back offer path)",
            onCheckedChange = actions.purchaseHistoryToggle,
        )
        DebugToggleRow(
            title = "Active non-promo SKU",
            checked = data.isNonPromoSkuActive,
            onCheckedChange = actions.nonPromoSkuToggle,
        )
        DebugToggleRow(
            title = "Remove ads",
            checked = data.hasRemoveAds,
            onCheckedChange = actions.removeAdsToggle,
        )
        // Shows storeName as the current choice and storeOptions as the list; the label changes
        // only after actions.storeSelected leads to new data with a different storeName.
        DebugDropdownRow(
            title = "Store",
            selectedLabel = data.storeName,
            options = data.storeOptions,
            onOptionSelected = actions.storeSelected,
        )
        DebugDropdownRow(
            title = "Entitlement",
            selectedLabel = data.entitlementId,
            options = data.entitlementOptions,
            onOptionSelected = actions.entitlementSelected,
        )
    }

    // Opens expanded under the same master toggle as the user section.
    DebugCollapsibleSection(
        title = "Dog premium",
        initiallyExpanded = data.isOverrideEnabled,
    ) {
        // Has its own field and action, separate from the Premium toggle in the user section.
        DebugToggleRow(
            title = "Dog premium",
            checked = data.isDogPremium,
            onCheckedChange = actions.dogPremiumToggle,
        )
    }
}
