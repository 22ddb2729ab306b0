/*
 * Chart values for one insight period: normalized points, percentage change and the user's locale.
 */
package app.insights.chart

import insights.InsightPeriod
import java.util.Locale

data class ChartData(
    val period: InsightPeriod,
    val data: List<NormalizedDataPoint?>,
    val percentageChange: Int?,
    private val userLocale: Locale
)
