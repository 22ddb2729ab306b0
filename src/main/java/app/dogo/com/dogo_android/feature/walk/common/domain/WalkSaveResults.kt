package app.dogo.com.dogo_android.feature.walk.common.domain

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.streak.CareStreak
import kotlinx.parcelize.Parcelize

/**
 * Represents the results of a completed walk session including points earned and streak status.
 *
 * This data class contains all the information needed to show the user
 * what they earned from completing a walk.
 */
@Parcelize
data class WalkSaveResults(
    val durationSeconds: Int,    // Walk duration in seconds
    val distanceMeters: Int,     // Walk distance in meters
    val currentStreak: CareStreak, // Current care streak
    val pointsEarnings: PointsEarnings, // How many points were earned from the walk
    val streakSeenToday: Boolean // Whether the streak was already seen today
) : Parcelable {
    
    /**
     * Represents the breakdown of points earned from the walk.
     */
    @Parcelize
    data class PointsEarnings(
        val basePoints: Int,    // Base points earned from the walk
        val streakPoints: Int   // Points earned from the streak
    ) : Parcelable {
        /**
         * For example, 10 base points plus 5 streak points gives 15.
         */
        fun getTotalPoints(): Int = basePoints + streakPoints
    }
}
