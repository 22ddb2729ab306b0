/*
 * Renders a breed's health-conditions section as a centered column: a title built from the breed's
 * display name, an optional remote illustration, and a ranked list of condition cards.
 * BreedHealthConditionsContent reads all of its content from BreedHealthConditionsViewData. It
 * hands image loading to the private BreedIllustration helper, which gives the image its fixed
 * height.
 */
package insurance.benefits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.ComposeUtils
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.resources.ResourceIds2
import app.ui.sizes.getDimensions
import insurance.viewdata.BreedHealthConditionsViewData
import rankcard.BreedConditionRankCard

/**
 * The fixed height keeps the illustration box the same size whatever the source image is, and
 * ContentScale.Fit scales the image to fit inside that box.
 */
private val illustrationHeight = 305.dp

@Composable
fun BreedHealthConditionsContent(
    data: BreedHealthConditionsViewData,
    modifier: Modifier = Modifier,
) {
    val dimens = MaterialTheme.getDimensions()

    // The horizontal dimension sets the side padding, the bottom padding and the gap between
    // children, so the title, illustration and card list are spaced evenly.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimens.horizontal)
            .padding(bottom = dimens.horizontal),
        verticalArrangement = Arrangement.spacedBy(dimens.horizontal),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(ResourceIds2.breedHealthConditionsTitle, data.breedDisplayName),
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.midBlue,
            style = MaterialTheme.typography.bodyLarge.withHeavierFontWeight(),
            textAlign = TextAlign.Center,
        )

        // A blank URL, whether empty or whitespace only, leaves the illustration out entirely
        // rather than reserving its 305 dp box.
        if (data.illustrationUrl.isNotBlank()) {
            BreedIllustration(
                illustrationUrl = data.illustrationUrl,
                modifier = Modifier.padding(vertical = dimens.spacing),
            )
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(dimens.vertical),
            horizontalAlignment = Alignment.Start,
        ) {
            // Ranks are one-based and follow list order, so the first condition gets rank 1 and
            // the third gets rank 3. An empty list leaves the inner column empty.
            data.conditions.forEachIndexed { index, condition ->
                BreedConditionRankCard(
                    rank = index + 1,
                    condition = condition,
                )
            }
        }
    }
}

@Composable
private fun BreedIllustration(
    illustrationUrl: String,
    modifier: Modifier = Modifier,
) {
    ComposeUtils.SimpleAsyncImageLoader(
        modifier = modifier
            .fillMaxWidth()
            .height(illustrationHeight),
        imageUrl = illustrationUrl,
        contentDescription = null,
        contentScale = ContentScale.Fit,
    )
}
