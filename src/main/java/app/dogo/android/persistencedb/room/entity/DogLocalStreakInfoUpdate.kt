/*
 * Carries one dog's streak counters, each defaulting to zero when omitted.
 */
package app.dogo.android.persistencedb.room.entity

data class DogLocalStreakInfoUpdate(
    val dogId: String,
    val longestStreak: Int = 0,
    val currentStreak: Int = 0,
    val lastAchievedStreakTimestampMs: Long = 0
)
