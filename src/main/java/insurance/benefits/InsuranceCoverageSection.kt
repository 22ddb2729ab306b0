/*
 * Draws a coverage block: a title on a fog background, a white rounded card listing each coverage
 * item as an icon-and-text row, and then any content the caller passes in.
 * InsuranceCoverageSection reads the title and item string resources from the Coverage view data
 * and passes each item resource to CoverageRow, which lays out the row. Dividers appear only
 * between rows, and the caller's content goes in the outer column, below the card.
 */
package insurance.benefits

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.resources.DrawableRes
import app.ui.sizes.dimensions
import insurance.viewdata.InsuranceBenefitsViewData

@Composable
fun InsuranceCoverageSection(
    coverage: InsuranceBenefitsViewData.Coverage,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit = {}
) {
    // Modifier order matters here: background comes before both padding calls, so the fog color
    // also fills the padded area. The horizontal padding and the top/bottom padding add together
    // rather than replacing each other.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColors.fog)
            .padding(horizontal = MaterialTheme.dimensions.horizontalPadding)
            .padding(
                top = MaterialTheme.dimensions.sectionSpacing,
                bottom = MaterialTheme.dimensions.horizontalPadding
            ),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(coverage.titleRes),
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.darkTeal,
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Start
        )

        // Background and border use the same rounded shape, so the outline follows the corners.
        // Padding comes last, so the rows sit inside the border. The corner radius reuses the
        // cardPadding dimension.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = AppColors.white,
                    shape = RoundedCornerShape(MaterialTheme.dimensions.cardPadding)
                )
                .border(
                    width = MaterialTheme.dimensions.borderWidth,
                    color = AppColors.TextColors.mutedLilac,
                    shape = RoundedCornerShape(MaterialTheme.dimensions.cardPadding)
                )
                .padding(
                    horizontal = MaterialTheme.dimensions.cardPadding,
                    vertical = MaterialTheme.dimensions.horizontalPadding
                ),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.sectionSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When itemsRes is empty, the loop runs zero times and the card shows only its
            // padding.
            coverage.itemsRes.forEachIndexed { index, itemRes ->
                CoverageRow(textRes = itemRes)
                // Dividers go only between rows. With three items, lastIndex is 2, so dividers
                // follow indices 0 and 1, which makes two dividers. The card is spacedBy
                // sectionSpacing, so each divider has that gap above and below it.
                if (index != coverage.itemsRes.lastIndex) {
                    HorizontalDivider(
                        thickness = MaterialTheme.dimensions.borderWidth,
                        color = AppColors.mistBlue
                    )
                }
            }
        }
        // Runs in the outer ColumnScope, so caller content sits below the card, spaced by spacing
        // and centered horizontally.
        content()
    }
}

@Composable
private fun CoverageRow(textRes: Int) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Unspecified tint keeps the drawable's own colors. A null contentDescription marks the
        // icon as decorative, because the text next to it carries the meaning.
        Icon(
            painter = painterResource(DrawableRes.coverageItemIcon),
            contentDescription = null,
            modifier = Modifier.size(MaterialTheme.dimensions.iconSize),
            tint = Color.Unspecified,
        )
        Text(
            text = stringResource(textRes),
            color = AppColors.deepTeal,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
