package calendardate

import app.dogo.com.dogo_android.util.extensionfunction.toMillis
import app.dogo.com.dogo_android.util.extensionfunction.toUtcTimestamp
import java.time.LocalDateTime

/**
 * Fields are not checked here. An impossible date such as month 13 only fails in toEpochMillis,
 * where LocalDateTime.of throws.
 */
internal class CalendarDate(
    val day: Int,
    val month: Int,
    val year: Int,
) {
    /**
     * Converts this CalendarDate to epoch milliseconds (start of day)
     * Since CalendarDate represents a date without time, we use 00:00 as the time
     */
    fun toEpochMillis(): Long {
        val localDateTime = LocalDateTime.of(year, month, day, 0, 0)
        return localDateTime.toUtcTimestamp().toMillis()
    }

    /**
     * Custom equals implementation using year, month, day as stable keys
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalendarDate) return false

        return day == other.day && month == other.month && year == other.year
    }

    /**
     * Custom hashCode implementation using year, month, day as stable keys
     */
    override fun hashCode(): Int {
        // Uses the same three fields as equals, so equal dates give equal hashes.
        var result = day.hashCode()
        result = 31 * result + month.hashCode()
        result = 31 * result + year.hashCode()
        return result
    }

    /**
     * Zero-pads to the year-month-day form that parse reads back.
     */
    override fun toString(): String = "%04d-%02d-%02d".format(year, month, day)

    /**
     * parse expects year-month-day order. A non-numeric part throws NumberFormatException, fewer
     * than three parts throw, and extra parts are ignored.
     */
    companion object {
        /**
         * Parses a date string in "YYYY-MM-DD" format to CalendarDate
         */
        fun parse(dateString: String): CalendarDate = dateString.split("-")
            .map { it.toInt() }
            .let { (year, month, day) -> CalendarDate(day, month, year) }
    }
}
