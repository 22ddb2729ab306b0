/*
 * Turns insight responses into ChartData for each period, normalizing each period's integer points
 * while keeping null gaps in place.
 */
package app.insights.chart

import app.dogo.externalmodel.model.responses.PeriodData
import app.dogo.externalmodel.model.responses.RendatiaInsight
import insights.InsightPeriod
import java.util.Locale

/**
 * Scales values by (value - min) / (max + 1 - min), so results fall in [0, 1) and the list keeps
 * its length and its null positions. For [2, null, 5], min is 2 and the range is 4, giving 0.0,
 * null and 0.75.
 */
private fun toNormalizedPoints(data: List<Int?>): List<NormalizedDataPoint?> {
    val numericValues = data.filterNotNull()
    // With no numbers at all, including an empty list, every slot maps to null.
    if (numericValues.isEmpty()) {
        return data.map { null }
    }

    val min = numericValues.minOrNull()?.toFloat() ?: 0f
    val max = numericValues.maxOrNull()?.toFloat() ?: 0f
    val range = max + 1 - min

    return data.map { value ->
        value?.let {
            NormalizedDataPoint(
                originalValue = it,
                normalizedValue = ((it - min) / range).toDouble()
            )
        }
    }
}

fun PeriodData.toChartData(period: InsightPeriod, userLocale: Locale): ChartData {
    val points = toNormalizedPoints(chartPointValues)
    return ChartData(period, points, percentageChange, userLocale)
}

/**
 * Only periods present in the response get a map entry; absent ones are left out rather than
 * mapped to null.
 */
fun RendatiaInsight.toChartDataByPeriod(userLocale: Locale): Map<InsightPeriod, ChartData> {
    return buildMap {
        week?.let { this[InsightPeriod.WEEK] = it.toChartData(InsightPeriod.WEEK, userLocale) }
        twoWeeks?.let { this[InsightPeriod.TWO_WEEKS] = it.toChartData(InsightPeriod.TWO_WEEKS, userLocale) }
        month?.let { this[InsightPeriod.MONTH] = it.toChartData(InsightPeriod.MONTH, userLocale) }
        threeMonths?.let { this[InsightPeriod.THREE_MONTHS] = it.toChartData(InsightPeriod.THREE_MONTHS, userLocale) }
        sixMonths?.let { this[InsightPeriod.SIX_MONTHS] = it.toChartData(InsightPeriod.SIX_MONTHS, userLocale) }
        year?.let { this[InsightPeriod.YEAR] = it.toChartData(InsightPeriod.YEAR, userLocale) }
    }
}
