/*
 * A survey calendar date that formats as zero-padded year-month-day and parses that layout back
 * into day, month and year.
 */
package app.onboarding.survey

import app.dogo.com.dogo_android.util.extensionfunction.localDateTimeToZonedDateTime
import app.dogo.com.dogo_android.util.extensionfunction.toEpochMillis
import java.time.LocalDateTime

data class SurveyDate(
    val day: Int,
    val month: Int,
    val year: Int,
) {
    /**
     * Takes midnight of this date as local time and turns it into epoch milliseconds through the
     * zoned-time extensions.
     */
    fun toEpochMillis(): Long =
        LocalDateTime
            .of(year, month, day, 0, 0)
            .localDateTimeToZonedDateTime()
            .toEpochMillis()

    /**
     * SurveyDate(14, 5, 2020) prints "2020-05-14", the layout parse expects.
     */
    override fun toString(): String = String.format("%04d-%02d-%02d", year, month, day)

    companion object {
        // "2020-05-14" splits to [2020, 5, 14], and the indices are reversed because the
        // constructor takes day first.
        fun parse(dateString: String): SurveyDate {
            val date = dateString.split("-").map { it.toInt() }
            return SurveyDate(date[2], date[1], date[0])
        }
    }
}
