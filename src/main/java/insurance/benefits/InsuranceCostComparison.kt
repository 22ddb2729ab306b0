package insurance.benefits

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.resources.ResourceIds2
import app.ui.sizes.getDimensions
import strings.StringResources
import insurance.viewdata.InsuranceBenefitsViewData.BreedRisk.CostComparison
import shapes.ShapeFactory

/**
 * One column holding the amount, the bar, a baseline and the label. The height argument sizes only
 * the bar, so the texts make the column taller.
 */
@Composable
private fun CostBar(
    amount: String,
    label: String,
    height: Dp,
    textColor: Color,
    gradient: Brush,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.getDimensions().barLabelSpacing()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = amount,
            color = textColor,
            style = MaterialTheme.typography.bodyMedium.withHeavierFontWeight().withHeavierFontWeight()
        )
        Column(
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The bar covers a fixed fraction of the column width and is centred over the
            // full-width baseline. Only its top corners are rounded, so it meets the baseline
            // square.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth(0.69343066f)
                    .height(height)
                    .background(
                        brush = gradient,
                        shape = ShapeFactory.cornerShape(
                            topStart = MaterialTheme.getDimensions().compactPadding(),
                            topEnd = MaterialTheme.getDimensions().compactPadding()
                        )
                    )
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(MaterialTheme.getDimensions().lineThickness())
                    .background(color = AppColors.mistBlue)
            )
        }
        Text(
            text = label,
            color = textColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelLarge.withHeavierFontWeight()
        )
    }
}

@Composable
fun InsuranceCostComparison(
    comparison: CostComparison,
    modifier: Modifier = Modifier,
) {
    // The without-insurance bar always uses maxBarHeight. It is the reference that the
    // with-insurance bar is scaled against.
    val maxBarHeight = MaterialTheme.getDimensions().barMaxHeight()
    val minBarHeight = MaterialTheme.getDimensions().barMinHeight()
    val barHeightScaled = calculateBarHeight(
        withInsurancePercent = comparison.withInsurancePercent,
        maxBarHeight = maxBarHeight,
        minBarHeight = minBarHeight
    )

    // Both bars have weight 1f, so they split the row evenly. The row itself takes a fixed
    // fraction of the available width.
    Row(
        modifier = modifier.fillMaxWidth(fraction = 0.8379205f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        CostBar(
            amount = comparison.withInsuranceCost,
            label = StringResources.stringResource(ResourceIds2.costWithInsuranceLabel),
            height = barHeightScaled,
            textColor = AppColors.steelBlue,
            gradient = SolidColor(AppColors.steelBlue),
            modifier = Modifier.weight(1f)
        )
        CostBar(
            amount = comparison.withoutInsuranceCost,
            label = StringResources.stringResource(ResourceIds2.costWithoutInsuranceLabel),
            height = maxBarHeight,
            textColor = AppColors.peach,
            gradient = Brush.verticalGradient(colors = listOf(AppColors.peach, AppColors.coralPink)),
            modifier = Modifier.weight(1f)
        )
    }
}

// Scales the full bar height by the percentage, but never below the minimum height.
private fun calculateBarHeight(withInsurancePercent: Int, maxBarHeight: Dp, minBarHeight: Dp): Dp {
    // Dividing by 100f keeps the fraction in floating point, since an Int division would round
    // every value below 100 down to 0. For example, with a 200dp maximum, 35 gives 70dp, and with
    // an 80dp minimum that becomes 80dp. Zero or a negative value also gives the minimum. Nothing
    // caps values above 100, so they draw a bar taller than the without-insurance bar.
    return (maxBarHeight * (withInsurancePercent / 100f)).coerceAtLeast(minBarHeight)
}
