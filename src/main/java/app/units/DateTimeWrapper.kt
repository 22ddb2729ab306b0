package app.units

import app.dogo.com.dogo_android.core.utils.TimeUtils.ClockFormat as TimeFormat
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

data class DateTimeWrapper(
    val timeMs: Long,
    val timeFormat: TimeFormat
) : Comparable<DateTimeWrapper> {
    /**
     * Only timeMs is compared, so compareTo can return 0 for instances with different timeFormat.
     */
    override fun compareTo(other: DateTimeWrapper): Int {
        return timeMs.compareTo(other.timeMs)
    }

    override fun toString(): String {
        return "CalendarDateTimeWrapper(timeMs=$timeMs, timeFormat=$timeFormat)"
    }

    fun toTimeWrapper(): TimeWrapper {
        return TimeWrapper.fromTimeMillis(timeMs, timeFormat)
    }

    fun withTime(time: TimeWrapper): DateTimeWrapper {
        // Uses the default time zone, so the wall-clock time that is set depends on the device
        // zone.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMs
        calendar.set(Calendar.HOUR_OF_DAY, time.hours)
        calendar.set(Calendar.MINUTE, time.minutes)
        // Seconds and milliseconds are cleared: 10:15:42.500 with time 08:30 becomes 08:30:00.000
        // on the same day.
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return copy(timeMs = calendar.timeInMillis)
    }

    fun getFormattedTime(): String {
        return toTimeWrapper().format()
    }

    /**
     * Formats the date-time using the provided format string, respecting the current default locale.
     *
     * @param pattern The date format string,
     *        e.g. "dd/MM/yyyy" or "d MMM yyyy" (default).
     * @return A formatted date string for display.
     */
    fun format(pattern: String = "d MMM yyyy"): String {
        val formatter = DateTimeFormatter.ofPattern(pattern, Locale.getDefault())
        // Converted in the system zone, so the same timeMs can show a different date elsewhere.
        return Instant.ofEpochMilli(timeMs)
            .atZone(ZoneId.systemDefault())
            .toLocalDateTime()
            .format(formatter)
    }
}
