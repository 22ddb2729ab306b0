/*
 * Holds composable lambdas that are built once, each under its own fixed key, and kept in an
 * object so callers can reuse them. The key is not derived from anything. Every instance is
 * created with tracking off. The first draws nothing. The other three each build one
 * FiPlanCellData from fixed sample values and draw FiPlanCell with a click handler that does
 * nothing.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose.mainorder

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import app.dogo.com.dogo_android.subscription.tiers.compose.plan.FiPlanCellData
import theme.dimensions

object ComposableSingletonsFiPlanCellKt {
    /**
     * The block body is empty, so using this lambda as content draws nothing.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -1503219710,
        tracked = false,
        block = { it: Composer, changed: Int ->
            // Empty content
        }
    ) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 107579469,
        tracked = false,
        block = @Composable {
            // Same sample plan as lambda_3, but isProductDetailsAvailable is true, so FiPlanCell
            // gets the available case.
            val plan = FiPlanCellData(planId = "fi_collar:dogo.premium.12m", monthlyPriceText = "€59,99", endOfYearPriceText = "€343,99", isProductDetailsAvailable = true)

            FiPlanCell(
                fiPlanCellData = plan,
                onPlanClicked = { _, _ -> },
                modifier = Modifier.padding(MaterialTheme.dimensions.contentPadding)
            )
        }
    ) as Function2<Composer, Int, Unit>

    internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 1643440212,
        tracked = false,
        block = @Composable {
            // Matches lambda_2 except that isProductDetailsAvailable is false, so the same prices
            // are shown in the other state.
            val plan = FiPlanCellData(planId = "fi_collar:dogo.premium.12m", monthlyPriceText = "€59,99", endOfYearPriceText = "€343,99", isProductDetailsAvailable = false)

            FiPlanCell(
                fiPlanCellData = plan,
                onPlanClicked = { _, _ -> },
                modifier = Modifier.padding(MaterialTheme.dimensions.contentPadding)
            )
        }
    ) as Function2<Composer, Int, Unit>

    internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -498048233,
        tracked = false,
        block = @Composable {
            // Like lambda_2, but the price strings use a different currency code and number
            // format. Digit grouping uses commas and decimals use a point, where the other plans
            // use a comma for decimals.
            val plan = FiPlanCellData(planId = "fi_collar:dogo.premium.12m", monthlyPriceText = "HUF50,746.50", endOfYearPriceText = "HUF50,845.50", isProductDetailsAvailable = true)

            FiPlanCell(
                fiPlanCellData = plan,
                onPlanClicked = { _, _ -> },
                modifier = Modifier.padding(MaterialTheme.dimensions.contentPadding)
            )
        }
    ) as Function2<Composer, Int, Unit>
}
