/*
 * Turns a care streak's calendar into a seven-day strip that ends today, for the weekly streak
 * view. buildWeek steps from six days ago to today, looks up each date by its formatted key, and
 * maps the status with toDayStatus. The injected Clock decides which day is today.
 */
package app.dogo.com.dogo_android.streak

import galvaria.WeeklyStreakViewData
import java.time.Clock
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

class StreakWeeklyViewDataGenerator(
    private val clock: Clock = Clock.systemDefaultZone(),
) {
    private fun CareStreak.StreakDayStatus?.toDayStatus(): WeeklyStreakViewData.DayState {
        return when (this) {
            CareStreak.StreakDayStatus.ACTIVE -> WeeklyStreakViewData.DayState.ACTIVE
            CareStreak.StreakDayStatus.FROZEN -> WeeklyStreakViewData.DayState.FROZEN
            CareStreak.StreakDayStatus.NONE -> WeeklyStreakViewData.DayState.NONE
            // Broken days are shown the same as days with no activity.
            CareStreak.StreakDayStatus.BROKEN -> WeeklyStreakViewData.DayState.NONE
            // A date missing from the calendar also shows as NONE.
            null -> WeeklyStreakViewData.DayState.NONE
        }
    }

    fun buildWeek(
        careStreak: CareStreak,
        isTodayWithBorder: Boolean,
    ): WeeklyStreakViewData {
        // Weekday labels follow the device locale. Date keys use the repository's fixed English
        // formatter, so calendar lookups do not depend on locale.
        val dayOfWeekFormatter = DateTimeFormatter.ofPattern("EEE", Locale.getDefault())
        val today = LocalDate.now(clock)

        // Counting down puts the oldest day first. Offset 6 is six days before today, and offset 0
        // is today, placed last.
        val days = (6 downTo 0).map { offset ->
            val date = today.minusDays(offset.toLong())
            val dateKey = DogStreakRepository.dateFormatter.format(date)
            val status = careStreak.streakCalendar[dateKey]
            WeeklyStreakViewData.DayData(
                id = date.dayOfWeek.value,
                weekdayName = dayOfWeekFormatter.format(date),
                dayState = status.toDayStatus(),
                hasBorder = isTodayWithBorder && offset == 0,
            )
        }

        return WeeklyStreakViewData(
            days = days,
            currentDayIndex = days.lastIndex,
        )
    }
}
