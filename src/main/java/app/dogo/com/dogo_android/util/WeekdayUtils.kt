package app.dogo.com.dogo_android.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale

class WeekdayUtils {
    companion object {
        fun activeDayLabels(calendar: Calendar, activeDayList: List<Boolean>): List<String> {
            val labels = weekdayLabels(calendar)
            // Index i matches the i-th label counted from the calendar's first weekday. Entries
            // past the seventh are ignored.
            return activeDayList.mapIndexedNotNull { index, active ->
                if (active && index <= labels.lastIndex) labels[index] else null
            }
        }

        /**
         * Mutates the given calendar's day of week. The sum can exceed 7, e.g. 2 + 6 = 8, which a
         * lenient Calendar wraps to the next Sunday.
         */
        fun weekdayLabels(calendar: Calendar): List<String> {
            val weekdayFormat = SimpleDateFormat("EEE", Locale.getDefault())
            val firstDayOfWeek = calendar.firstDayOfWeek
            val weekdays = mutableListOf<String>()

            for (dayOffset in 0 until 7) {
                calendar.set(Calendar.DAY_OF_WEEK, dayOffset + firstDayOfWeek)
                weekdays.add(weekdayFormat.format(calendar.time))
            }

            return weekdays
        }

        /**
         * Splits a time string like "10:30" into its two numeric parts.
         */
        fun parseTime(timeString: String): Pair<Int, Int> {
            // "10:30" gives (10, 30). Input without a colon, or with non-numeric parts, throws.
            val list = timeString.split(":".toRegex()).toTypedArray().map { it.trim().toInt() }
            return Pair(list[0], list[1])
        }

        fun toReminderWeekdays(dayList: List<Boolean>, calendar: Calendar): ReminderWeekdays {
            // shift days depending on which day the week starts
            val shiftedWeek = dayList.toMutableList()

            // Calendar.MONDAY is 2, so Monday-first lists stay as they are. Sunday-first (1)
            // rotates by -1, moving Sunday to the end.
            Collections.rotate(shiftedWeek, calendar.firstDayOfWeek - 2)

            return ReminderWeekdays.fromList(shiftedWeek)
        }

        /**
         * Reverses toReminderWeekdays. For Sunday-first, rotating by +1 moves Sunday back to the
         * front.
         */
        fun toDayList(weekdays: ReminderWeekdays, calendar: Calendar): List<Boolean> {
            val reminderDays = weekdays.asList()

            // shift week according to the calendar locale of the device
            Collections.rotate(reminderDays, 2 - calendar.firstDayOfWeek)
            return reminderDays
        }
    }
}
