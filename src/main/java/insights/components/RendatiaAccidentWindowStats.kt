/*
 * Renders a card that summarizes accident windows and the interval. The top row shows the
 * formatted accident time ranges and the current interval side by side. A bottom strip shows the
 * accident count summary, the recommended interval and an edit or add button. Whether
 * accidentCount is null decides the strip's colors, its summary text and which callback the button
 * calls. Time strings go through formatTime, which follows the device's 12/24-hour setting, and
 * durations go through two helpers that pick hour or minute resources.
 */
package insights.components

import android.content.Context
import android.text.format.DateFormat
import app.dogo.com.dogo_android.compose.AppButton
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AppText
import app.dogo.com.dogo_android.compose.ButtonStyle
import app.dogo.com.dogo_android.compose.FontSizeRange
import app.dogo.com.dogo_android.compose.IconContent
import app.dogo.com.dogo_android.compose.IconSize
import app.dogo.com.dogo_android.compose.emphasized
import app.dogo.externalmodel.model.responses.AccidentInterval
import app.ui.sizes.dimensions
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import app.dogo.resources.DrawableRes
import app.dogo.resources.StringIds
import app.dogo.resources.ResourceIds2
import intervals.CurrentDurationSource
import java.util.Calendar
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/**
 * Creates a RendatiaAccidentWindowStats component using StatInfoItem
 *
 * @param accidentIntervals List of accident intervals
 * @param intervalMinutes Current accident interval in minutes
 * @param recommendedIntervalMinutes Recommended interval in minutes
 * @param accidentCount Number of accidents
 * @param onAddClick Callback for add button click
 * @param onEditClick Callback for edit button click
 */
@Composable
fun RendatiaAccidentWindowStats(
    accidentIntervals: List<AccidentInterval>,
    intervalMinutes: Int?,
    recommendedIntervalMinutes: Int?,
    accidentCount: Int?,
    onAddClick: () -> Unit,
    onEditClick: () -> Unit,
) {
    // The context is read once here because formatTime is a plain function that cannot read
    // LocalContext, and it needs the context for DateFormat.getTimeFormat.
    val context = LocalContext.current

    // Recommended interval, falling back to the first available interval
    val recommendedInterval = if (recommendedIntervalMinutes != null) {
        CurrentDurationSource.normalize(recommendedIntervalMinutes.minutes)
    } else {
        // A null recommendation falls back to the first entry of availableIntervals, so that list
        // must not be empty or first() throws NoSuchElementException.
        CurrentDurationSource.availableIntervals().first()
    }

    // Build text: either single formatted range or list of ranges separated by newline
    val formattedText = when {
        // An empty list gives an empty string, so the windows column shows its title with no
        // value.
        accidentIntervals.isEmpty() -> ""
        // For example, a window from 13:00 to 14:30 on a 12-hour device becomes "1 PM - 2:30 PM",
        // because formatTime drops ":00" from whole hours.
        accidentIntervals.size == 1 -> {
            val s = formatTime(context, accidentIntervals[0].startTime)
            val e = formatTime(context, accidentIntervals[0].endTime)
            "$s - $e"
        }
        else -> {
            // Several windows keep the same "start - end" shape as the single case, one window per
            // line.
            accidentIntervals.joinToString("\n") { window ->
                formatTime(context, window.startTime) + " - " + formatTime(context, window.endTime)
            }
        }
    }

    // Summary: count text in bold when accidentCount is known; otherwise show fallback message
    val summaryAnnotated = if (accidentCount != null) {
        val countText = stringResource(ResourceIds2.accidentCountFormat, accidentCount)
        val fullSummary = "${stringResource(ResourceIds2.accidentSummaryPrefix)} $countText"
        // Bolding starts where the count text first appears, so everything from the count to the
        // end is bold and the prefix stays plain.
        val boldStartIndex = fullSummary.indexOf(countText)
        androidx.compose.ui.text.buildAnnotatedString {
            // If the count text is not found, the whole summary is appended without bold styling
            // rather than failing.
            if (boldStartIndex != -1) {
                append(fullSummary.substring(0, boldStartIndex))
                withStyle(androidx.compose.ui.text.SpanStyle(fontWeight = androidx.compose.ui.text.font.FontWeight.Bold)) {
                    append(fullSummary.substring(boldStartIndex))
                }
            } else {
                append(fullSummary)
            }
        }
    } else {
        // Fallback when accidentCount is null
        androidx.compose.ui.text.buildAnnotatedString {
            // When the count is unknown, only this message is shown, with no bold part.
            append(stringResource(ResourceIds2.noAccidentCountSummary))
        }
    }

    // Colors and state
    val containerColor = if (accidentCount != null) AppColors.white else AppColors.paleLilac
    val contentColor = if (accidentCount != null) AppColors.mistBlue else AppColors.deepTeal

    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
        border = BorderStroke(MaterialTheme.dimensions.borderWidth, AppColors.paleLilac),
        shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadius),
    ) {
        Column(Modifier.fillMaxWidth()) {
            // Giving the row a height of IntrinsicSize.Min makes the VerticalDivider stretch to
            // the taller StatItem instead of taking an unbounded height.
            Row(
                modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both items use weight 1f, so the two columns split the row width evenly on
                // either side of the divider.
                StatItem(
                    Modifier.weight(1f),
                    stringResource(ResourceIds2.accidentWindowsTitle),
                    formattedText,
                    DrawableRes.accidentWindowIcon,
                    AppColors.deepTeal
                )
                VerticalDivider(color = AppColors.paleLilac)
                // A null intervalMinutes shows an em dash instead of a default interval.
                StatItem(
                    Modifier.weight(1f),
                    stringResource(ResourceIds2.intervalTitle),
                    intervalMinutes?.let { formatIntervalDisplay(it.minutes) } ?: "\u2014",
                    DrawableRes.intervalIcon,
                    AppColors.deepTeal
                )
            }
            HorizontalDivider(color = AppColors.paleLilac)
            Row(
                modifier = Modifier
                    .background(containerColor)
                    .padding(MaterialTheme.dimensions.contentPadding),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.itemSpacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painterResource(DrawableRes.recommendationIcon),
                    null,
                    Modifier.size(MaterialTheme.dimensions.iconSize),
                    contentColor
                )
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.textSpacing),
                ) {
                    Text(
                        summaryAnnotated,
                        color = contentColor,
                        style = MaterialTheme.typography.labelLarge.emphasized()
                    )
                    AppText(
                        text = formatRecommendedIntervalDisplay(recommendedInterval),
                        fontSizeRange = FontSizeRange(8.sp, 14.sp),
                        color = AppColors.textSecondary,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelLarge.emphasized()
                    )
                }
                // A known count gets an edit action and an unknown count gets an add action. Both
                // buttons share the same style and icon size, so only the label, icon and callback
                // differ.
                if (accidentCount != null) {
                    AppButton(
                        Modifier,
                        stringResource(ResourceIds2.editButton),
                        IconContent.FromPainter(painterResource(DrawableRes.editIcon)),
                        onEditClick,
                        buttonStyle = ButtonStyle.TEXT_GREEN,
                        iconSize = IconSize.M,
                    )
                } else {
                    AppButton(
                        Modifier,
                        stringResource(ResourceIds2.addButton),
                        IconContent.FromPainter(painterResource(DrawableRes.addIcon)),
                        onAddClick,
                        buttonStyle = ButtonStyle.TEXT_GREEN,
                        iconSize = IconSize.M,
                    )
                }
            }
        }
    }
}

// Formats an ISO local time string with the device's time format
private fun formatTime(context: Context, time: String): String {
    // The value must be an ISO local time such as "07:30" or "07:30:15". Malformed text throws
    // DateTimeParseException during composition.
    val localTime = java.time.LocalTime.parse(time)
    // Only the hour and minute replace the current time. The date and seconds stay at their
    // current values, which the short time format does not show.
    val calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, localTime.hour)
        set(Calendar.MINUTE, localTime.minute)
    }

    // This format follows the device's 12- or 24-hour setting.
    val timeFormat = DateFormat.getTimeFormat(context)
    val formatted = timeFormat.format(calendar.time)

    // If minutes are 00 and the format contains AM/PM, remove :00
    val shouldRemoveZeroMinutes = localTime.minute == 0 &&
            formatted.matches(Regex(".*[AP]M.*", RegexOption.IGNORE_CASE))

    // For example, 09:00 becomes "9:00 AM" and then "9 AM" on a 12-hour device. On a 24-hour
    // device "09:00" has no AM/PM, so it stays as is. The replace call removes every ":00" in the
    // string.
    return if (shouldRemoveZeroMinutes) {
        formatted.replace(":00", "")
    } else {
        formatted
    }
}

@Composable
private fun formatIntervalDisplay(duration: Duration?): String {
    val interval = duration ?: CurrentDurationSource.availableIntervals().first()
    // inWholeHours truncates, so 90 minutes gives 1 and shows the hours plural with 1. The minutes
    // branch is only reached under one hour; for example, 45 minutes shows the minutes plural with
    // 45.
    val hours = interval.inWholeHours.toInt()

    return if (hours > 0) {
        // The count is passed twice, once to choose the plural form and once as the format
        // argument.
        pluralStringResource(StringIds.intervalHours, hours, hours)
    } else {
        val minutes = interval.inWholeMinutes.toInt()
        pluralStringResource(StringIds.intervalMinutes, minutes, minutes)
    }
}

@Composable
private fun formatRecommendedIntervalDisplay(duration: Duration?): String {
    val recommendedInterval = duration ?: CurrentDurationSource.availableIntervals().first()
    // The split matches formatIntervalDisplay, but hours use a non-plural format string. Whole
    // hours are truncated here too, so 2 hours 30 minutes shows 2.
    val hours = recommendedInterval.inWholeHours.toInt()

    return if (hours > 0) {
        stringResource(ResourceIds2.recommendedHoursFormat, hours)
    } else {
        val minutes = recommendedInterval.inWholeMinutes.toInt()
        // Under an hour, the minutes count picks the plural form and also fills the format
        // argument.
        pluralStringResource(StringIds.recommendedIntervalMinutes, minutes, minutes)
    }
}
