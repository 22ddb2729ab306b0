@file:JvmName("PlanListCellDataKt")

package app.dogo.com.dogo_android.subscription.tiers.compose.plan

import app.dogo.com.dogo_android.subscription.BaseDogoSkuDetails
import app.dogo.com.dogo_android.subscription.PurchaseGrant

/**
 * Stable identifier for a plan-list cell: `grant.key:sku` when the SKU carries a grant,
 * otherwise the SKU itself.
 */
val BaseDogoSkuDetails.cellId: String
    get() = grant?.let { "${it.key}:$sku" } ?: sku

/**
 * `true` for SKUs carrying a fi Collar grant.
 */
val BaseDogoSkuDetails.fixesRegularCellDesign: Boolean
    get() = when (grant) {
        // No else branch, so a new PurchaseGrant subtype stops compilation here until it is
        // handled.
        null -> false
        is PurchaseGrant.FiCollar -> true
    }

/**
 * `true` for SKUs carrying a fi Collar grant.
 */
val BaseDogoSkuDetails.yieldsTiesToRegularPlans: Boolean
    get() = when (grant) {
        // Same mapping as fixesRegularCellDesign; update both if they should keep agreeing.
        null -> false
        is PurchaseGrant.FiCollar -> true
    }
