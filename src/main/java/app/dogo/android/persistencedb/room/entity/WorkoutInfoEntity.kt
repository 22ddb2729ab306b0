/*
 * Holds a dog's cached workout trick ids; the list is empty unless one is supplied.
 */
package app.dogo.android.persistencedb.room.entity

data class WorkoutInfoEntity(
    val dogId: String,
    val cachedWorkoutTrickIdList: List<String> = emptyList(),
)
