/*
 * Room access to the dog table: name-sorted reads, upserts, single and full deletes, and lookup by
 * id, with clearAndInsertDogs replacing the whole set in one transaction.
 */
package app.dogo.android.persistencedb.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.dogo.android.persistencedb.room.entity.DogEntity

@Dao
interface DogEntityDao {
    @Query("SELECT * FROM dog ORDER BY name") suspend fun getDogs(): List<DogEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun insertDogs(vararg dogs: DogEntity)

    @Query("DELETE FROM dog") suspend fun clearDogs()

    @Query("DELETE FROM dog WHERE id=:dogId") suspend fun deleteDog(dogId: String)

    /**
     * Clears existing dogs first, then inserts the new list.
     */
    @Transaction
    suspend fun clearAndInsertDogs(vararg dogs: DogEntity) {
        // Inside @Transaction, a failed insert rolls back this delete, so the old dogs are not
        // lost.
        clearDogs()
        insertDogs(*dogs)
    }

    @Query("SELECT * FROM dog WHERE id = :id")
    suspend fun getDogById(id: String): DogEntity?
}
