/*
 * Renders one plan cell by passing the content fields of PlanCellData into PlanContent, along with
 * the caller's modifier. PlanContent reports only a Boolean on selection, and this wrapper pairs
 * that value with the cell's id before forwarding it.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose.mainorder

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.dogo.com.dogo_android.subscription.tiers.compose.plan.PlanCellData

class TierSinglePlanCell(
    private val cellData: PlanCellData,
    private val onSelect: (String, Boolean) -> Unit
) {
    @Composable
    operator fun invoke(planModifier: Modifier) {
        // Fields such as price and trialBadge resolve against content here, while state and cellId
        // are read from cellData directly.
        with(cellData.content) {
            PlanContent(
                modifier = planModifier,
                priceData = price,
                state = cellData.state,
                pricePerPeriodData = pricePerPeriod,
                billingCadenceLabel = billingCadenceLabel,
                priceBreakdown = priceBreakdown,
                trialBadge = trialBadge,
                onSelect = { onSelect(cellData.cellId, it) }
            )
        }
    }
}
