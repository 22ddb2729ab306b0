package app.dogo.com.dogo_android.rendatia.calendar.achievement

/**
 * Pairs the current streak length with its achievement badges.
 */
data class RendatiaGalvaRiaItem(
    val currentStreak: Int,
    val rendatiaStreakAchievements: List<AchievementItem>
)
