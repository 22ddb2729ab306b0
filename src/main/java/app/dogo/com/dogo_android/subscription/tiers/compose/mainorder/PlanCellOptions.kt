/*
 * Bundles one plan cell's selection flags, SKU, price-period type and text color into a read-only
 * value.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose.mainorder

import androidx.compose.ui.graphics.Color
import app.dogo.com.dogo_android.enums.PricePerPeriodType
import app.dogo.com.dogo_android.subscription.DogoSkuDetails

/**
 * Data-class equality compares all six fields.
 */
data class PlanCellOptions(
    val isBestValue: Boolean,
    val isSelected: Boolean,
    val isSelectable: Boolean,
    val sku: DogoSkuDetails,
    val pricePerPeriodType: PricePerPeriodType,
    val durationPerTextColor: Color,
)
