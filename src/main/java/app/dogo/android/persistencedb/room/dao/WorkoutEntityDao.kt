/*
 * Caches the workout trick id list for each dog in workout_info_entity. Writes go through
 * setWorkoutTrickIds: it first makes sure the dog's row exists, then does a partial update of the
 * cached list. Reads go through getDogWorkoutInfoOrEmpty, which gives a new WorkoutInfoEntity in
 * place of a failed lookup. So getWorkoutTrickIds always returns a list.
 */
package app.dogo.android.persistencedb.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.dogo.android.persistencedb.room.entity.WorkoutInfoCacheUpdate
import app.dogo.android.persistencedb.room.entity.WorkoutInfoEntity

@Dao
interface WorkoutEntityDao {
    @Transaction
    suspend fun getWorkoutTrickIds(dogId: String): List<String> {
        return getDogWorkoutInfoOrEmpty(dogId).cachedWorkoutTrickIdList
    }

    @Transaction
    suspend fun markRated(dogId: String) {
        // A rating changes which tricks the workout should hold, so the cached list is cleared and
        // fetched again; the dog's row is kept.
        setWorkoutTrickIds(dogId, emptyList())
    }

    @Transaction
    suspend fun setWorkoutTrickIds(
        dogId: String,
        workoutTrickIdList: List<String>,
    ) {
        // An @Update only changes rows that already exist. Without this insert, the list for a dog
        // that has no row yet would never be saved.
        createWorkoutEntityIfNeeded(dogId)
        updateWorkoutInfoCache(WorkoutInfoCacheUpdate(dogId, workoutTrickIdList))
    }

    @Update(entity = WorkoutInfoEntity::class)
    suspend fun updateWorkoutInfoCache(obj: WorkoutInfoCacheUpdate)

    /**
     * IGNORE leaves an existing row as it is and does not fail on a conflict.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertWorkoutInfo(entity: Array<WorkoutInfoEntity>)

    private suspend fun createWorkoutEntityIfNeeded(dogId: String) {
        // The existence check skips the insert when the dog already has a row.
        if (hasWorkoutInfo(dogId)) return
        insertWorkoutInfo(arrayOf(WorkoutInfoEntity(dogId)))
    }

    @Query("select * from workout_info_entity where dog_id = :dogId")
    suspend fun getWorkoutInfo(dogId: String): WorkoutInfoEntity

    @Transaction
    suspend fun getDogWorkoutInfoOrEmpty(dogId: String): WorkoutInfoEntity {
        // If getWorkoutInfo throws, or gives null, a new entity built from only dogId is returned
        // instead. Nothing is written to the table.
        return try {
            getWorkoutInfo(dogId)
        } catch (e: Exception) {
            null
        } ?: WorkoutInfoEntity(dogId)
    }

    /**
     * Returns true when at least one row has this dog_id.
     */
    @Query("select exists(select * from workout_info_entity where dog_id = :dogId)")
    suspend fun hasWorkoutInfo(dogId: String): Boolean
}
