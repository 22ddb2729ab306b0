/*
 * Room access to per-dog local flags in dog_local, keyed by dogId. The UPDATE queries change
 * nothing when no row exists. For that reason, the public setters and findWorkoutUnlockSource
 * first call createDogLocalEntityIfNeeded, which inserts a default DogLocalEntity before the
 * update or read runs.
 */
package app.dogo.android.persistencedb.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.dogo.android.persistencedb.room.entity.DogLocalEntity

@Dao
interface DogLocalEntityDao {
    /**
     * ABORT makes a duplicate dogId throw; createDogLocalEntityIfNeeded checks hasDogLocalEntity
     * first to avoid that.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertDogLocalEntities(vararg entity: DogLocalEntity)

    @Query("SELECT * FROM dog_local WHERE dogId = :dogId")
    suspend fun getDogLocalEntity(dogId: String): DogLocalEntity?

    suspend fun findDogLocalEntity(dogId: String): DogLocalEntity {
        // Both a missing row and any query failure give a new DogLocalEntity(dogId), so callers
        // never get null; this default is not written to the table.
        return try {
            getDogLocalEntity(dogId)
        } catch (e: Exception) {
            null
        } ?: DogLocalEntity(dogId)
    }

    @Query("SELECT EXISTS (SELECT 1 FROM dog_local WHERE dogId = :dogId)")
    suspend fun hasDogLocalEntity(dogId: String): Boolean

    @Query("UPDATE dog_local SET workoutUnlockScreenShown = :workoutUnlockScreenShown WHERE dogId = :dogId")
    suspend fun updateWorkoutUnlockScreenShown(dogId: String, workoutUnlockScreenShown: Boolean)

    @Query("SELECT workoutUnlockSource FROM dog_local WHERE dogId = :dogId LIMIT 1")
    suspend fun getWorkoutUnlockSource(dogId: String): String?

    @Query("UPDATE dog_local SET workoutUnlockSource = :source, workoutUnlocked = :workoutUnlocked WHERE dogId = :dogId")
    suspend fun updateWorkoutUnlocked(dogId: String, workoutUnlocked: Boolean, source: String?)

    suspend fun setWorkoutUnlockSource(dogId: String, source: String) {
        createDogLocalEntityIfNeeded(dogId)
        // One UPDATE sets workoutUnlocked to true and stores the source together.
        updateWorkoutUnlocked(dogId, true, source)
    }

    suspend fun setWorkoutUnlockScreenShown(dogId: String) {
        createDogLocalEntityIfNeeded(dogId)
        updateWorkoutUnlockScreenShown(dogId, true)
    }

    suspend fun findWorkoutUnlockSource(dogId: String): String {
        // A failed insert or query and a null stored source all give an empty string; this call
        // may also create the row.
        return try {
            createDogLocalEntityIfNeeded(dogId)
            getWorkoutUnlockSource(dogId)
        } catch (e: Exception) {
            null
        } ?: ""
    }

    /**
     * Inserts a default entity for the dog when none exists yet.
     */
    private suspend fun createDogLocalEntityIfNeeded(dogId: String) {
        if (hasDogLocalEntity(dogId)) {
            return
        }
        insertDogLocalEntities(DogLocalEntity(dogId))
    }
}
