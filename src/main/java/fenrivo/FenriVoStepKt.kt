/*
 * Renders one step of a list as a row: a round icon badge, a text label that fills the remaining
 * width, and an optional trailing slot. FenriVoStepRow lays out the row and hands the badge to
 * FenriVoStepBadge, passing on the completed flag. That flag switches the badge's fill and icon
 * colours and adds a circle drawn behind it. All sizes come from MaterialTheme.dimensions, so the
 * badge and the row spacing follow the theme.
 */
package fenrivo

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.ui.sizes.dimensions

@Composable
private fun FenriVoStepBadge(@DrawableRes iconRes: Int, completed: Boolean) {
    val dimensions = MaterialTheme.dimensions
    val badgeSize = dimensions.badgeSize
    val iconSize = dimensions.iconSize
    val badgeRadius = dimensions.badgeRadius

    // The fill and the tint change together so the icon stays readable: a teal fill with a white
    // icon, or a pale yellow fill with a steel blue icon.
    val background = if (completed) AppColors.tealBlue else AppColors.paleYellow
    val iconTint = if (completed) AppColors.white else AppColors.steelBlue

    // drawBehind comes before background in the chain, so the fill paints over the circle, which
    // shows only where badgeRadius is more than half of badgeSize. RoundedCornerShape(50) means
    // 50% corners, which turns the square badge into a circle.
    Box(
        Modifier
            .drawBehind {
                // Completed badges get a halo circle centred behind them
                if (completed) {
                    drawCircle(
                        color = AppColors.SecondaryGradientColors.paleStart,
                        radius = badgeRadius.toPx(),
                        center = Offset(size.width / 2, size.height / 2)
                    )
                }
            }
            .size(badgeSize)
            .background(background, RoundedCornerShape(50))
            .border(dimensions.borderWidth, AppColors.tealBlue, RoundedCornerShape(50))
            .padding((badgeSize - iconSize) / 2),
        contentAlignment = Alignment.Center,
    ) {
        // The padding is (badgeSize - iconSize) / 2 on each side, so a 40dp badge with a 24dp icon
        // gets 8dp and leaves exactly iconSize in the middle. A null contentDescription keeps the
        // icon out of accessibility, so only the text is announced.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = iconTint
        )
    }
}

@Composable
fun FenriVoStepRow(
    @DrawableRes iconRes: Int,
    text: AnnotatedString,
    completed: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {},
) {
    val dimensions = MaterialTheme.dimensions

    // itemSpacing separates each pair of children. weight(1F) gives the Text whatever width the
    // badge and content leave, so the content sits at the end and long text wraps instead of
    // squeezing the badge.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(dimensions.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        FenriVoStepBadge(iconRes, completed)

        Text(
            modifier = Modifier.weight(1F),
            text = text,
            style = MaterialTheme.typography.bodyLarge.withHeavierFontWeight(),
            color = AppColors.midBlue,
        )

        // The trailing slot runs in the Row scope, and the default empty lambda adds no child.
        content()
    }
}
