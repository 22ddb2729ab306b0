/*
 * Formats timestamps and durations, maps start-of-day instants between UTC and the device's
 * default time zone, and exposes a fixed-rate timer as a Flow. Date formatting uses the default
 * locale and time zone. The duration and time-of-day helpers work on raw millisecond arithmetic
 * with no time zone.
 */
package app.dogo.com.dogo_android.core.utils

import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

object TimeUtils {
    fun nowMillis(): Long = System.currentTimeMillis()

    fun formatDate(dateMs: Long, outputFormat: DateFormat2): String? {
        try {
            // A new formatter is created on each call, using the device's default locale and time
            // zone.
            val sdf = SimpleDateFormat(outputFormat.pattern, Locale.getDefault())
            return sdf.format(Date(dateMs))
        } catch (e: ParseException) {
            AnalyticsTracker.trackError(e)
            return null
        }
    }

    /**
     * Example: 3_725_000 ms gives 1 h, 2 min, 5 s, so LONG prints "01:02:05" and SHORT prints
     * "02:05". SHORT drops the hours, and LONG never wraps hours at 24.
     */
    fun formatDuration(millis: Long, timeDurationType: DurationFormat): String {
        val seconds = (millis / 1000) % 60
        val minutes = (millis / (1000 * 60)) % 60
        val hours = millis / (1000 * 60 * 60)

        return when (timeDurationType) {
            DurationFormat.LONG -> {
                String.format(timeDurationType.format, hours, minutes, seconds)
            }

            DurationFormat.SHORT -> {
                String.format(timeDurationType.format, minutes, seconds)
            }
        }
    }

    fun formatTimeOfDay(timeMs: Long): String {
        // Takes the value modulo one day with no time zone, e.g. 90_000_000 ms is 1500 min, which
        // becomes 60 and prints "01:00". A negative input keeps its sign through %.
        val minutes = (timeMs / 60_000) % 1440   // keep only time of day
        val h = minutes / 60
        val m = minutes % 60
        return String.format(DurationFormat.SHORT.format, h, m)
    }

    fun formatTimeOfDayWrapped(timeMs: Long): String {
        // Shifts negative values by exactly one day, e.g. -3_600_000 becomes 82_800_000 and prints
        // "23:00".
        val ms = if (timeMs < 0) timeMs + 86_400_000 else timeMs // add 24h
        return formatTimeOfDay(ms)
    }


    /**
     * Converts a UTC time in milliseconds to local time, at start of day
     */
    fun utcToLocalStartOfDay(utcTimeMillis: Long): Long {
        // Parse UTC time
        val utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        utcCalendar.timeInMillis = utcTimeMillis

        // Create local time calendar at start of day
        val localCalendar = Calendar.getInstance()
        // Copies the calendar date as read in UTC, so the result is local midnight of the UTC
        // date, not of the local date of the same instant.
        localCalendar.set(Calendar.YEAR, utcCalendar.get(Calendar.YEAR))
        localCalendar.set(Calendar.MONTH, utcCalendar.get(Calendar.MONTH))
        localCalendar.set(Calendar.DAY_OF_MONTH, utcCalendar.get(Calendar.DAY_OF_MONTH))
        localCalendar.set(Calendar.HOUR_OF_DAY, 0)
        localCalendar.set(Calendar.MINUTE, 0)
        localCalendar.set(Calendar.SECOND, 0)
        localCalendar.set(Calendar.MILLISECOND, 0)

        return localCalendar.timeInMillis
    }

    /**
     * Converts a local time in milliseconds to UTC time, at start of day
     */
    fun localToUtcStartOfDay(localTimeMillis: Long): Long {
        // Parse local time
        val localCalendar = Calendar.getInstance()
        localCalendar.timeInMillis = localTimeMillis

        // Create UTC calendar at start of day
        val utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // Copies the date as read in the default zone and returns UTC midnight of that date.
        utcCalendar.set(Calendar.YEAR, localCalendar.get(Calendar.YEAR))
        utcCalendar.set(Calendar.MONTH, localCalendar.get(Calendar.MONTH))
        utcCalendar.set(Calendar.DAY_OF_MONTH, localCalendar.get(Calendar.DAY_OF_MONTH))
        utcCalendar.set(Calendar.HOUR_OF_DAY, 0)
        utcCalendar.set(Calendar.MINUTE, 0)
        utcCalendar.set(Calendar.SECOND, 0)
        utcCalendar.set(Calendar.MILLISECOND, 0)

        return utcCalendar.timeInMillis
    }


    fun fixedRateTimerFlow(periodMs: Long): Flow<Unit> = callbackFlow {
        // Uses a non-daemon timer thread. It fires first at zero delay and then every periodMs,
        // which must be positive.
        val timer = Timer("fixedRateTimer", false)
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // Each tick launches a send in the flow's scope, so the timer thread never
                // suspends waiting for the collector.
                launch { send(Unit) }
            }
        }, 0L, periodMs)
        // Cancelling the timer when collection ends stops the ticks and ends its thread.
        awaitClose { timer.cancel() }
    }


    enum class DateFormat2(val pattern: String) {
        SHORT_DATE("dd MMM yyyy"),
        ISO_8601("yyyy-MM-dd"),
        /**
         * Prints the time and date separated by a bullet character.
         */
        TIME_DATE("HH:mm \u2022 dd/MM/yyyy"), //24 hour
        WEEKDAY_DATE("EEEE, dd MMM yyyy"),
        DATE("dd MMM yyyy"),
    }

    enum class ClockFormat(val pattern: String) {
        TIME_24_HOURS("HH:mm"),
        /**
         * Uses a 12-hour clock with an AM/PM marker from the locale.
         */
        TIME_12_HOURS("hh:mm a")
    }

    /**
     * Both formats take zero-padded whole numbers. SHORT serves both minutes:seconds and
     * hours:minutes.
     */
    enum class DurationFormat(val format: String) {
        LONG("%02d:%02d:%02d"),
        SHORT("%02d:%02d")
    }


}
