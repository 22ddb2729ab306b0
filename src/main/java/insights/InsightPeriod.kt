package insights

import androidx.compose.runtime.Composable
import insights.components.getPeriodDisplayName
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The spans the rendatia insight chart can show, shortest first. [days] is the span's length and
 * [trackingTag] the value sent when the span is picked.
 */
enum class InsightPeriod(val days: Int, val trackingTag: String) {
    WEEK(7, "week"),
    TWO_WEEKS(14, "two_weeks"),
    MONTH(30, "month"),
    THREE_MONTHS(91, "three_months"),
    SIX_MONTHS(182, "six_months"),
    YEAR(365, "year");

    @Composable
    fun displayName(): String = getPeriodDisplayName(this)

    /**
     * One label per data point, oldest first; the points spread evenly over the span and the last
     * one is today.
     */
    fun getXAxisLabels(dataSize: Int, locale: Locale): List<String> {
        val pattern = when (this) {
            WEEK -> "EEE"
            YEAR -> "MMM"
            else -> "d MMM"
        }
        val formatter = DateTimeFormatter.ofPattern(pattern, locale)
        val today = LocalDate.now()
        return List(dataSize) { index ->
            today.minusDays(days.toLong() * (dataSize - 1 - index) / dataSize).format(formatter)
        }
    }
}
