package app.dogo.com.dogo_android.streak

import galvaria.WeeklyStreakState
import java.time.Clock
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

class StreakWeeklyViewDataGenerator(
    private val clock: Clock = Clock.systemDefaultZone(),
) {
    private fun CareStreak.StreakDayStatus?.toDayStatus(): WeeklyStreakState.DayState {
        return when (this) {
            CareStreak.StreakDayStatus.ACTIVE -> WeeklyStreakState.DayState.ACTIVE
            CareStreak.StreakDayStatus.FROZEN -> WeeklyStreakState.DayState.FROZEN
            CareStreak.StreakDayStatus.NONE -> WeeklyStreakState.DayState.NONE
            // A broken day and a day missing from the calendar both render as NONE.
            CareStreak.StreakDayStatus.BROKEN -> WeeklyStreakState.DayState.NONE
            null -> WeeklyStreakState.DayState.NONE
        }
    }

    fun buildWeek(
        careStreak: CareStreak,
        isTodayWithBorder: Boolean,
    ): WeeklyStreakState {
        val dayOfWeekFormatter = DateTimeFormatter.ofPattern("EEE", Locale.getDefault())
        // The injected clock lets tests fix which day counts as today.
        val today = LocalDate.now(clock)

        // Seven cells, oldest first. Offset 6 is six days ago and offset 0 is today, so today is
        // always the last index (6).
        val days = (6 downTo 0).map { offset ->
            val date = today.minusDays(offset.toLong())
            // Must use the repository's formatter so the keys match those in streakCalendar.
            val dateKey = DogStreakRepository.dateFormatter.format(date)
            val status = careStreak.streakCalendar[dateKey]
            WeeklyStreakState.WeeklyDayCell(
                dayOfWeekInt = date.dayOfWeek.value,
                dayOfMonth = dayOfWeekFormatter.format(date),
                state = status.toDayStatus(),
                borderHighlighted = isTodayWithBorder && offset == 0,
            )
        }

        return WeeklyStreakState(
            weekDays = days,
            todayIndex = days.lastIndex,
        )
    }
}
