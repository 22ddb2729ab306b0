package app.dogo.android.persistencedb.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.dogo.android.persistencedb.room.entity.BreedEntity

@Dao
interface BreedEntityDao {
    @Query("SELECT * FROM breed WHERE id = :id AND locale = :locale")
    suspend fun getBreed(id: String, locale: String): BreedEntity?

    suspend fun getBreedOrEmpty(id: String, locale: String): BreedEntity {
        // Any query failure, not just a missing row, falls back to a placeholder with an empty
        // title and updatedAt 0, so callers never get null.
        return try {
            getBreed(id, locale)
        } catch (e: Exception) {
            null
        } ?: BreedEntity(breedId = id, title = "", locale = locale, updatedAt = 0)
    }
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun insertBreeds(vararg breed: BreedEntity)

    @Query("SELECT * FROM breed WHERE locale = :locale")
    suspend fun getBreeds(locale: String): List<BreedEntity>
    
    /**
     * NOCASE ignores ASCII case only; LIMIT 1 returns one unordered match when several rows share
     * the name in a locale.
     */
    @Query("SELECT id FROM breed WHERE name = :name COLLATE NOCASE AND locale = :locale LIMIT 1")
    suspend fun getBreedIdByName(name: String, locale: String): String?

    @Query("SELECT COUNT(*) FROM breed")
    suspend fun countBreeds(): Long
}
