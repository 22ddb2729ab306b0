/*
 * Base for holders of a time of day: subclasses store the hour, minute and millis, while these
 * helpers turn an epoch timestamp or an hour and minute pair into the matching setter calls.
 */
package app.dogo.com.dogo_android.util

import java.util.Calendar

abstract class TimeOfDayHolder {
    private val calendar = Calendar.getInstance()

    abstract val hour: Int
    abstract val minute: Int

    abstract fun setHour(hour: Int)

    abstract fun setMinute(minute: Int)
    abstract fun setTimeMillis(timeMillis: Long)

    fun setDateTimeMillis(newDateTimeMs: Long) {
        calendar.timeInMillis = newDateTimeMs
        // Hour and minute come from the default time zone, and HOUR_OF_DAY gives 0 to 23.
        setHour(calendar.get(Calendar.HOUR_OF_DAY))
        setMinute(calendar.get(Calendar.MINUTE))
        setTimeMillis(calendar.timeInMillis)
    }

    /**
     * Leaves the stored millis untouched.
     */
    fun setTime(hours: Int, minutes: Int) {
        setHour(hours)
        setMinute(minutes)
    }
}
