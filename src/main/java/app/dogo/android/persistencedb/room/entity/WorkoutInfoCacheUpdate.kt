/*
 * Carries a dog's id together with the trick ids to store as its cached workout list.
 */
package app.dogo.android.persistencedb.room.entity

data class WorkoutInfoCacheUpdate(
    val dogId: String,
    val cachedWorkoutTrickIdList: List<String>,
)
