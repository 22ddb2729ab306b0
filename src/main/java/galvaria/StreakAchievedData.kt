/*
 * Bundles a weekly streak view with the current streak count and an optional dog name.
 */
package galvaria

data class StreakAchievedData(
    val weeklyView: WeeklyStreakViewData,
    val currentStreak: Int,
    val dogName: String?,
)
