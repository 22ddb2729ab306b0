/*
 * Models a week of streak days, each with a name, state and border flag, plus a current-day index.
 */
package galvaria

data class WeeklyStreakViewData(
    val days: List<DayData>,
    val currentDayIndex: Int,
) {
    data class DayData(
        val id: Int,
        val weekdayName: String,
        val dayState: DayState,
        val hasBorder: Boolean,
    )

    enum class DayState {
        NONE,
        ACTIVE,
        FROZEN,
    }
}
