/*
 * Converts epoch milliseconds into ktor GMTDate values. fromEpochMillis makes a GMT calendar with
 * the root locale and hands it to toGmtDate, which can move the calendar to a given instant and
 * then copies its fields out one by one.
 */
package date.gmt

import io.ktor.util.date.GMTDate
import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.DAY_OF_YEAR
import java.util.Calendar.DST_OFFSET
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MINUTE
import java.util.Calendar.MONTH
import java.util.Calendar.SECOND
import java.util.Calendar.YEAR
import java.util.Calendar.ZONE_OFFSET
import java.util.Locale
import java.util.TimeZone

private val GMT_ZONE = TimeZone.getTimeZone("GMT")

public fun fromEpochMillis(timestamp: Long? = null): GMTDate {
    val calendar = Calendar.getInstance(GMT_ZONE, Locale.ROOT)

    return calendar.toGmtDate(timestamp)
}

public fun nowMillis(): Long = System.currentTimeMillis()

public fun Calendar.toGmtDate(timestamp: Long?): GMTDate {
    // A null timestamp leaves the calendar at the time it already holds, which is the current
    // moment for a fresh instance.
    timestamp?.let(::setTimeInMillis)

    // For the GMT calendar both offsets are 0, so the stored timestamp equals the epoch millis;
    // other zones shift it by their offset.
    val gmtOffset = this[ZONE_OFFSET] + this[DST_OFFSET]

    // Calendar numbers weekdays from Sunday=1 to Saturday=7, so (x + 5) % 7 maps Monday (2) to 0
    // and Sunday (1) to 6.
    return GMTDate(
        seconds = get(SECOND),
        minutes = get(MINUTE),
        hours = get(HOUR_OF_DAY),
        dayOfWeek = WeekDay.from((get(DAY_OF_WEEK) + 5) % 7),
        dayOfMonth = get(DAY_OF_MONTH),
        dayOfYear = get(DAY_OF_YEAR),
        month = Month.from(get(MONTH)),
        year = get(YEAR),
        timestamp = timeInMillis + gmtOffset,
    )
}
