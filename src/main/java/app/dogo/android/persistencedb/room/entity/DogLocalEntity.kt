package app.dogo.android.persistencedb.room.entity

/**
 * What the app remembers about a dog on this device: whether its workout is unlocked, from
 * where, and whether the unlock screen was shown.
 */
data class DogLocalEntity(
    val dogId: String,
    val workoutUnlocked: Boolean = false,
    val workoutUnlockSource: String? = null,
    val workoutUnlockScreenShown: Boolean = false,
)
