package insights.components

import insights.InsightPeriod
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.dogo.resources.ResourceIds2
import app.dogo.resources.StringIds
import androidx.compose.runtime.Composable

@Composable
fun getComparisonText(period: InsightPeriod): String {
    // The when has no else branch, so adding an InsightPeriod value stops compiling until each
    // helper maps it.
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
        // Passes the count 2 as a format argument.
        InsightPeriod.TWO_WEEKS -> stringResource(ResourceIds2.periodWeeksCount, 2)
        // Quantity 1 selects the singular plural form for a single month.
        InsightPeriod.MONTH -> pluralStringResource(StringIds.months, 1)
        InsightPeriod.THREE_MONTHS -> stringResource(ResourceIds2.periodThreeMonths)
        InsightPeriod.SIX_MONTHS -> stringResource(ResourceIds2.periodSixMonths)
        InsightPeriod.YEAR -> stringResource(ResourceIds2.periodYear)
    }
}
