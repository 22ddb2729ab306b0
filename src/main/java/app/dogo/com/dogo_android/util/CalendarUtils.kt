package app.dogo.com.dogo_android.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Week day helpers for reminder repeat texts.
 */
object CalendarUtils {
    /**
     * Short names of the days set in [days], a flag per day of the week starting at [calendar]'s
     * first day of the week.
     */
    fun getRepeatDayNames(calendar: Calendar, days: List<Boolean>): List<String> {
        val day = calendar.clone() as Calendar
        day.set(Calendar.DAY_OF_WEEK, day.firstDayOfWeek)
        val format = SimpleDateFormat("EEE", Locale.getDefault())
        return days.mapIndexedNotNull { index, isSet ->
            val name = format.format(day.time)
            day.add(Calendar.DAY_OF_MONTH, 1)
            name.takeIf { isSet }
        }
    }

    /** Short names of all seven days, starting at [calendar]'s first day of the week. */
    fun getWeekDayNames(calendar: Calendar): List<String> = getRepeatDayNames(calendar, List(7) { true })
}
