package model

/**
 * What the points-earned screen shows after a walk: the points the walk earned and the care streak.
 */
data class PointsEarnedData(
    val points: Points,
    val streak: Streak,
) {
    /**
     * [points] earned by the walk itself and the [bonus] its streak added on top.
     */
    data class Points(
        val points: Int,
        val bonus: Int,
    )

    /**
     * The streak count goes from [previousDays] to [days]; [isStreak] when the walk moved it on.
     */
    data class Streak(
        val isStreak: Boolean,
        val previousDays: Int,
        val days: Int,
    )
}
