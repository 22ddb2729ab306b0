package app.dogo.com.dogo_android.streak

/**
 * The dog's two rendatia streaks: days in a row without an accident ([cleanDays]) and days in a row
 * with a log entry ([logStreak]).
 */
data class RendatiaStreak(
    val cleanDays: StreakData,
    val logStreak: StreakData,
) {
    data class StreakData(
        val currentStreak: Int,
        val longestStreak: Int,
    )
}
