/*
 * Saved session durations; each subclass passes its durationSec to the private base field, and the
 * library one adds a trick id.
 */
package app.dogo.com.dogo_android.enums

sealed class SaveData(
    private val durationSec: Int,
) {
    data class WorkoutSaveData(
        val durationSec: Int,
    ) : SaveData(durationSec = durationSec)

    data class LibraryTrickSaveData(
        val durationSec: Int,
        val trickId: String,
    ) : SaveData(durationSec = durationSec)
}
