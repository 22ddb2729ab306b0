/*
 * Holds a time of day as hours and minutes together with a clock format, and turns it into text.
 * fromMillis reads the hour and minute from a Calendar in the default time zone.
 */
package timeutil

import app.dogo.com.dogo_android.core.utils.TimeUtils.ClockFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class TimeWrapper(
    val hours: Int,
    val minutes: Int,
    val timeFormat: ClockFormat,
) {
    companion object {
        fun fromMillis(timeMs: Long, timeFormat: ClockFormat): TimeWrapper {
            val calendar = Calendar.getInstance().apply {
                timeInMillis = timeMs
            }
            return TimeWrapper(
                hours = calendar[Calendar.HOUR_OF_DAY],
                minutes = calendar[Calendar.MINUTE],
                timeFormat = timeFormat,
            )
        }
    }

    fun format2(): String = when (timeFormat) {
        // With hours 13 and minutes 5 this gives "13:05".
        ClockFormat.TIME_24_HOURS -> String.format(Locale.getDefault(), "%02d:%02d", hours, minutes)

        // Only the time fields are set, so the date stays today's. For hours 13 and minutes 5 the
        // result is "01:05 PM" in an English locale, and hours 0 prints as "12:.. AM".
        ClockFormat.TIME_12_HOURS -> {
            val calendar = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hours)
                set(Calendar.MINUTE, minutes)
            }
            val outputDateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
            outputDateFormat.format(calendar.time)
        }
    }
}
