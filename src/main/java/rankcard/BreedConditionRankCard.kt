/*
 * Draws one ranked health condition as a white, shadowed card. A circular numbered badge sits on
 * the left, and the condition's name and frequency label are stacked on the right. The badge color
 * comes from the rank through rankBadgeColor, and every size and spacing comes from
 * MaterialTheme.dimensions.
 */
package rankcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import sizes.dimensions
import insurance.viewdata.BreedHealthConditionsViewData

// Used as both ambient and spot color of the card shadow.
private val cardBorderColor = Color.Black.copy(alpha = 0.3f)

@Composable
fun BreedConditionRankCard(
    rank: Int,
    condition: BreedHealthConditionsViewData.Condition,
    modifier: Modifier = Modifier,
) {
    // The corner radius reuses cardPadding, so rounding grows and shrinks with the inner padding.
    val shape = RoundedCornerShape(MaterialTheme.dimensions.cardPadding)

    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .shadow(
                    elevation = MaterialTheme.dimensions.cardElevation,
                    shape = shape,
                    clip = false,
                    ambientColor = cardBorderColor,
                    spotColor = cardBorderColor,
                )
                .background(color = AppColors.white, shape = shape)
                .padding(MaterialTheme.dimensions.cardPadding),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.cardSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RankBadge(rank = rank)
        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.textSpacing),
        ) {
            Text(
                text = condition.name,
                style = MaterialTheme.typography.labelLarge.withHeavierFontWeight(),
                color = AppColors.midBlue,
            )

            Text(
                text = condition.frequencyLabel,
                style = MaterialTheme.typography.bodyLarge.withHeavierFontWeight(),
                color = AppColors.midBlue,
            )
        }
    }
}

@Composable
private fun RankBadge(
    rank: Int,
    modifier: Modifier = Modifier,
) {
    val badgeColor = rankBadgeColor(rank)
    // Fifty percent corners on the square badgeSize box give a full circle.
    val shape = RoundedCornerShape(50)

    Box(
        modifier =
            modifier
                .size(MaterialTheme.dimensions.badgeSize)
                .shadow(
                    elevation = MaterialTheme.dimensions.badgeElevation,
                    shape = shape,
                    clip = false,
                    ambientColor = badgeColor.copy(alpha = 0.35f),
                    spotColor = badgeColor.copy(alpha = 0.35f),
                )
                .background(color = badgeColor, shape = shape),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = rank.toString(),
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
            color = AppColors.white,
        )
    }
}

/**
 * Ranks 1, 2 and 3 get their own colors; 0, negatives and anything from 4 up all fall to
 * lightSlate.
 */
private fun rankBadgeColor(rank: Int): Color = when (rank) {
    1 -> AppColors.TextColors.alertRed
    2 -> AppColors.TextColors.mistGray
    3 -> AppColors.TextColors.fadedLilac
    else -> AppColors.TextColors.lightSlate
}
