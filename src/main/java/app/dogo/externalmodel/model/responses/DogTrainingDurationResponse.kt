package app.dogo.externalmodel.model.responses

/**
 * The user's training time: the daily goal streak and each training day keyed by date.
 */
data class DogTrainingDurationResponse(
    val dailyTrainingTimeGoalStreak: GoalStreak = GoalStreak(),
    val trainingDays: Map<String, Day> = emptyMap(),
    val totalTrainingTimeSec: Long = 0,
) {
    data class GoalStreak(
        val currentStreak: Int = 0,
        val longestStreak: Int = 0,
    )

    data class Day(
        val durationSec: Long = 0,
        val status: String = "",
    )
}
