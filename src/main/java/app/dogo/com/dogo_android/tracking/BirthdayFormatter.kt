/*
 * Turns a millisecond timestamp into a date string by reading year, month and day in the given
 * time zone (the device default if none is given) and passing them to DateParser.
 */
package app.dogo.com.dogo_android.tracking

import app.dogo.shared.models.event.DateParser
import java.util.Calendar
import java.util.TimeZone

object BirthdayFormatter {
    fun formatBirthday(birthdayTimeMs: Long, timeZone: TimeZone = TimeZone.getDefault()) = Calendar.getInstance(timeZone).apply {
        timeInMillis = birthdayTimeMs
    }.run {
        DateParser.formatDate(
            get(Calendar.YEAR),
            get(Calendar.MONTH) + 1, // Calendar months are zero-based
            get(Calendar.DAY_OF_MONTH)
        )
    }
}
