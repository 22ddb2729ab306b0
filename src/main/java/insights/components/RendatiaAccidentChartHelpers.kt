/*
 * Turns an InsightPeriod into the texts shown around the accident chart: a comparison phrase, a
 * period name, the date range ending today and a signed percentage line. The two string lookups
 * are composable because they read resources, so they only run during composition.
 * PercentageChangeText calls getComparisonText to append its phrase. getDateRangeText is not
 * composable and reads the system clock and a locale directly.
 */
package insights.components

import insights.InsightPeriod
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.dogo.resources.ResourceIds2
import app.dogo.resources.StringIds
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import app.dogo.com.dogo_android.compose.AppColors
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import theme.dimensions

@Composable
fun getComparisonText(period: InsightPeriod): String {
    // The when has no else branch, so it must name every InsightPeriod value; a new value needs a
    // branch here and in getPeriodDisplayName.
    return when (period) {
        InsightPeriod.WEEK -> stringResource(ResourceIds2.comparisonWeek)
        InsightPeriod.TWO_WEEKS -> stringResource(ResourceIds2.comparisonTwoWeeks)
        InsightPeriod.MONTH -> stringResource(ResourceIds2.comparisonMonth)
        InsightPeriod.THREE_MONTHS -> stringResource(ResourceIds2.comparisonThreeMonths)
        InsightPeriod.SIX_MONTHS -> stringResource(ResourceIds2.comparisonSixMonths)
        InsightPeriod.YEAR -> stringResource(ResourceIds2.comparisonYear)
    }
}

@Composable
fun getPeriodDisplayName(period: InsightPeriod): String {
    return when (period) {
        InsightPeriod.WEEK -> stringResource(ResourceIds2.periodWeek)
        // Two weeks uses a format string filled with the count 2, while the month uses a plural
        // resource with quantity 1 and format argument 1.
        InsightPeriod.TWO_WEEKS -> stringResource(ResourceIds2.periodWeeksCount, 2)
        InsightPeriod.MONTH -> pluralStringResource(StringIds.months, 1, 1)
        InsightPeriod.THREE_MONTHS -> stringResource(ResourceIds2.periodThreeMonths)
        InsightPeriod.SIX_MONTHS -> stringResource(ResourceIds2.periodSixMonths)
        InsightPeriod.YEAR -> stringResource(ResourceIds2.periodYear)
    }
}

/**
 * The days the period covers, ending today: "1 Dec - 7 Dec" for a week.
 */
fun InsightPeriod.getDateRangeText(locale: Locale = Locale.getDefault()): String {
    // The pattern gives the day without a leading zero and the abbreviated month name in the given
    // locale, with no year.
    val formatter = DateTimeFormatter.ofPattern("d MMM", locale)
    val today = LocalDate.now()
    // Subtracting days - 1 keeps today inside the range, so the range spans exactly days dates.
    return today.minusDays(days - 1L).format(formatter) + " - " + today.format(formatter)
}

/**
 * The change in accidents against the previous period, as "+12%" or "-5%" before the comparison
 * text; a rise shows in the warning colour. Nothing shows without a change value.
 */
@Composable
fun PercentageChangeText(percentageChange: Int?, period: InsightPeriod) {
    // A null value emits nothing, so no space is taken.
    if (percentageChange == null) return
    // Negative numbers already carry their own minus sign. Zero gets no sign and shows in green: 0
    // gives "0% …".
    val sign = if (percentageChange > 0) "+" else ""
    Text(
        text = "$sign$percentageChange% ${getComparisonText(period)}",
        modifier = Modifier.padding(MaterialTheme.dimensions.cardSpacing),
        color = if (percentageChange > 0) AppColors.peach else AppColors.forestGreen,
        style = MaterialTheme.typography.labelLarge,
    )
}
