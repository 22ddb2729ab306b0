/*
 * Shifts an epoch-millisecond time between zones by the difference of their offsets at that
 * instant, and builds calendars for a zone.
 */
package com.kustomer.core.utils.helpers

import java.util.Calendar
import java.util.TimeZone

object DateUtil {

    fun getAdjustedTime(date: Long, fromTimeZone: String, toTimeZone: String) =
        run {
            val toCal = TimeZone.getTimeZone(toTimeZone)
            val fromCal = TimeZone.getTimeZone(fromTimeZone)
            // Example: going from a zone at offset 0 to one at +3600000 ms turns a date of 1000
            // into 3601000.
            date + (toCal.getOffset(date) - fromCal.getOffset(date))
        }

    fun getCalendar(timeZone: TimeZone): Calendar {
        return Calendar.getInstance(timeZone)
    }
}
