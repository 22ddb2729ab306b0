/*
 * Represents a clock time as hours and minutes plus a 12- or 24-hour display choice. It can be
 * built from epoch milliseconds in the default time zone and formatted according to that choice.
 */
package app.units

import app.dogo.com.dogo_android.core.utils.TimeUtils.ClockFormat as TimeFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class TimeWrapper(
    val hours: Int,
    val minutes: Int,
    val timeFormat: TimeFormat
) {

    fun format(): String {
        return when (timeFormat) {
            TimeFormat.TIME_24_HOURS ->
                String.format(Locale.getDefault(), "%02d:%02d", hours, minutes)

            TimeFormat.TIME_12_HOURS -> {
                val calendar = Calendar.getInstance()
                // The hour and minute are applied to the current date so SimpleDateFormat can
                // render them. For example, 14:05 becomes "02:05 PM", with the AM/PM marker taken
                // from the default locale.
                calendar.set(Calendar.HOUR_OF_DAY, hours)
                calendar.set(Calendar.MINUTE, minutes)
                SimpleDateFormat("hh:mm a", Locale.getDefault()).format(calendar.time)
            }
        }
    }

    companion object {
        fun fromTimeMillis(timeMs: Long, timeFormat: TimeFormat): TimeWrapper {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timeMs
            return TimeWrapper(
                hours = calendar.get(Calendar.HOUR_OF_DAY),
                minutes = calendar.get(Calendar.MINUTE),
                timeFormat = timeFormat
            )
        }
    }
}
