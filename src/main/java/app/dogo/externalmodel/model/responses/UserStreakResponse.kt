/*
 * Carries the user's current walk streak count and whether today already counts toward it.
 */
package app.dogo.externalmodel.model.responses

data class UserStreakResponse(
    val walkStreak: WalkStreak
) {
    data class WalkStreak(
        val currentStreak: Int,
        val isStreakAchievedToday: Boolean
    )
}
