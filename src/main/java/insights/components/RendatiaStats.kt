/*
 * Renders a card comparing a dog's poop and pee frequency. A top row shows each daily average
 * beside an icon, and a yellow bottom row shows each expected range. RendatiaStats reads both
 * frequency entries from one RendatiaInsight and passes plain strings and flags to StatItem and
 * StatInfoItem, which keep no state of their own. Taps on the bottom row become InsightEvent
 * values sent through onEvent, so the caller decides what happens. Equal weights give the poop and
 * pee halves the same width in both rows.
 */
package insights.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AppText
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.com.dogo_android.compose.FontSizeRange
import app.dogo.com.dogo_android.compose.HorizontalSpacer
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.externalmodel.model.responses.ExpectedRange
import app.dogo.externalmodel.model.responses.RendatiaInsight
import app.dogo.resources.R
import app.ui.sizes.dimensions
import insightlist.InsightEvent

@Composable
fun RendatiaStats(
    insights: RendatiaInsight,
    onEvent: (InsightEvent) -> Unit,
) {
    val d = MaterialTheme.dimensions
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = AppColors.White),
        shape = RoundedCornerShape(d.cornerRadius),
        border = BorderStroke(d.borderWidth, AppColors.SlateGray),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // height(IntrinsicSize.Min) sizes the row to its tallest child, so the VerticalDivider
            // between the two items matches the content height rather than stretching to fill the
            // card.
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // A null dailyAverage falls back to 0.0, so the once_per_day string is still
                // formatted with a number. For example, a missing average shows the text built
                // from 0.0. Both items share the daily_average label and differ only in value and
                // icon.
                StatItem(
                    modifier = Modifier.weight(1f),
                    labelText = stringResource(R.string.daily_average),
                    valueText = stringResource(R.string.once_per_day, insights.poopFrequency.dailyAverage ?: 0.0),
                    icon = R.drawable.poo_big,
                )
                VerticalDivider(color = AppColors.SlateGray)
                StatItem(
                    labelText = stringResource(R.string.daily_average),
                    valueText = stringResource(R.string.once_per_day, insights.peeFrequency.dailyAverage ?: 0.0),
                    icon = R.drawable.dog_urinating,
                    modifier = Modifier.weight(1f),
                )
            }
            HorizontalDivider(color = AppColors.SlateGray)
            // Uses the same intrinsic-height sizing as the top row so the middle divider spans the
            // cell height, and the PaleYellow background sits behind both info cells and the
            // divider.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min)
                        .background(AppColors.PaleYellow),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                StatInfoItem(
                    range = insights.poopFrequency.expectedRange,
                    ageMissing = insights.poopFrequency.isAgeMissing,
                    modifier =
                        Modifier.weight(1f).clickable {
                            // The event depends on this cell's own frequency: a missing age sends
                            // LoadDogProfile and anything else sends InfoTapped. The pee cell
                            // below checks its own flag, so the two cells can send different
                            // events.
                            if (insights.poopFrequency.isAgeMissing) onEvent(InsightEvent.LoadDogProfile) else onEvent(
                                InsightEvent.InfoTapped,
                            )
                        },
                )
                VerticalDivider(color = AppColors.SlateGray)
                StatInfoItem(
                    range = insights.peeFrequency.expectedRange,
                    ageMissing = insights.peeFrequency.isAgeMissing,
                    modifier =
                        Modifier.weight(1f).clickable {
                            if (insights.peeFrequency.isAgeMissing) onEvent(InsightEvent.LoadDogProfile) else onEvent(
                                InsightEvent.InfoTapped,
                            )
                        },
                )
            }
        }
    }
}

/**
 * Shows the normal-range header, one line of status text and an info icon. The text and icon take
 * the same colour: Peach when the range is approximate or the age is missing, and SteelBlue
 * otherwise.
 */
@Composable
private fun StatInfoItem(
    modifier: Modifier = Modifier,
    range: ExpectedRange,
    ageMissing: Boolean,
) {
    val d = MaterialTheme.dimensions
    // Approximate ranges and a missing age are shown in the highlight colour
    val color = if (range.isApproximate || ageMissing) AppColors.Peach else AppColors.SteelBlue
    // A missing age takes precedence over an approximate range, and its message does not use min
    // or max. For example, isApproximate true with ageMissing true gives age_missing_message2, not
    // the approximate range text. In the other two cases, min and max are passed as format
    // arguments in that order.
    val info =
        if (ageMissing) stringResource(R.string.age_missing_message2) else if (range.isApproximate) {
            stringResource(R.string.normal_range_with_approximate, range.min, range.max)
        } else {
            stringResource(R.string.normal_range, range.min, range.max)
        }

    Row(
        modifier = modifier.padding(d.contentPadding),
        horizontalArrangement = Arrangement.spacedBy(d.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all the width the icon leaves. This keeps the icon at
        // the row's end instead of letting long text push it out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(d.textSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.normal_range_header),
                color = AppColors.SteelBlue,
                style = MaterialTheme.typography.labelLarge.withHeavierFontWeight(),
            )
            // Held to one line with a font size range of 8 to 14 sp, while the header above uses a
            // fixed theme style.
            AppText(
                text = info,
                fontSizeRange = FontSizeRange(minFontSize = 8.sp, maxFontSize = 14.sp),
                color = color,
                maxLines = 1,
                style = AppTextStyles.bold().withHeavierFontWeight(),
            )
        }
        // The icon has no content description, and its tint follows the same colour rule as the
        // status text.
        Icon(
            painter = painterResource(R.drawable.info_icon),
            contentDescription = null,
            modifier = Modifier.size(d.smallIconSize),
            tint = color,
        )
    }
}

/**
 * Shows an icon with a label stacked over a value. When iconTint is null no colour filter is
 * applied, so the drawable keeps its own colours. RendatiaStats passes no tint.
 */
@Composable
fun StatItem(
    modifier: Modifier = Modifier,
    labelText: String,
    valueText: String,
    icon: Int,
    iconTint: Color? = null,
) {
    val d = MaterialTheme.dimensions
    // A single size range is created once and shared by both the label and the value text.
    val fontSizeRange = FontSizeRange(minFontSize = 8.sp, maxFontSize = 14.sp)
    Row(
        modifier = modifier.padding(d.contentPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(d.iconSize),
            colorFilter = iconTint?.let { ColorFilter.tint(it) },
        )
        // Puts a fixed gap of itemSpacing between the icon and the text column.
        HorizontalSpacer(width = d.itemSpacing)
        Column(
            verticalArrangement = Arrangement.spacedBy(d.textSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            AppText(
                text = labelText,
                fontSizeRange = fontSizeRange,
                color = AppColors.MidBlue,
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The value is allowed up to two lines like the label, but it is drawn in the heavier
            // bold style and the ValueText colour.
            AppText(
                text = valueText,
                fontSizeRange = fontSizeRange,
                color = AppColors.ValueText,
                maxLines = 2,
                style = AppTextStyles.bold().withHeavierFontWeight(),
            )
        }
    }
}
