package insurance.benefits

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.resources.ResourceIds2
import app.ui.sizes.getDimensions
import strings.StringResources
import insurance.viewdata.InsuranceBenefitsViewData.BreedRisk
import shapes.ShapeFactory

@Composable
private fun BreedRiskCallout(
    breedName: String,
    issueName: String,
    prevalencePercent: String,
    modifier: Modifier = Modifier,
) {
    // IntrinsicSize.Min makes the row only as tall as its tallest child, which is usually the
    // wrapped message, so the stripe's fillMaxHeight spans the callout rather than the parent.
    // Clipping comes before background so the fill and the stripe are both cut to the rounded
    // corners.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clip(shape = ShapeFactory.roundedShape(MaterialTheme.getDimensions().cornerRadius()))
            .background(AppColors.sunflower),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .width(MaterialTheme.getDimensions().accentStripeWidth())
                .fillMaxHeight()
                .background(color = AppColors.TextColors.softPink)
        )
        // Padding is applied before size, so the badge keeps its full size and the padding adds
        // space outside it. size() makes it square, so 50% corners turn it into a circle. There is
        // no end padding because the message supplies its own start padding.
        Box(
            modifier = Modifier
                .padding(
                    start = MaterialTheme.getDimensions().contentPadding(),
                    top = MaterialTheme.getDimensions().contentPadding(),
                    bottom = MaterialTheme.getDimensions().contentPadding()
                )
                .size(MaterialTheme.getDimensions().badgeSize())
                .background(color = AppColors.TextColors.softPink, shape = ShapeFactory.roundedShapePercent(50)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "!",
                color = AppColors.white,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium.withHeavierFontWeight().withHeavierFontWeight()
            )
        }
        // The arguments are passed as prevalence, breed, then issue. The breedRiskCallout
        // resource's placeholders decide where each one appears, so reordering them here changes
        // the sentence.
        Text(
            text = StringResources.formattedStringResource(
                ResourceIds2.breedRiskCallout,
                prevalencePercent,
                breedName,
                issueName
            ),
            modifier = Modifier.padding(
                start = MaterialTheme.getDimensions().compactPadding(),
                end = MaterialTheme.getDimensions().contentPadding(),
                top = MaterialTheme.getDimensions().contentPadding(),
                bottom = MaterialTheme.getDimensions().contentPadding()
            ),
            color = AppColors.TextColors.slateText,
            style = MaterialTheme.typography.labelLarge.withHeavierFontWeight()
        )
    }
}

/**
 * Stacks the callout, the scenario heading and the cost bars. Each is centred and separated by
 * contentPadding.
 */
@Composable
fun InsuranceBreedRiskSection(
    breedRisk: BreedRisk,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.getDimensions().contentPadding()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BreedRiskCallout(
            breedName = breedRisk.breedName,
            issueName = breedRisk.issueName,
            prevalencePercent = breedRisk.prevalencePercentLabel
        )
        // The heading uses the same costComparison as the bars below, so the scenario it names
        // matches the bars that are drawn.
        Text(
            text = StringResources.formattedStringResource(
                ResourceIds2.breedRiskScenario,
                breedRisk.costComparison.scenarioLabel
            ),
            color = AppColors.steelBlue,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall.withHeavierFontWeight()
        )
        InsuranceCostComparison(comparison = breedRisk.costComparison)
    }
}
