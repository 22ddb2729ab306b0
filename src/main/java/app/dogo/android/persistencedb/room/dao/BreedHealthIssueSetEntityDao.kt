/*
 * Room access to breed health issue sets: rows are written in bulk, read back one per breed and
 * locale pair, and counted across every locale.
 */
package app.dogo.android.persistencedb.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.dogo.android.persistencedb.room.entity.BreedHealthIssueSetEntity

@Dao
interface BreedHealthIssueSetEntityDao {
    /**
     * REPLACE overwrites any existing row that conflicts on a key, so writing a set again replaces
     * it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun insertHealthIssueSets(vararg sets: BreedHealthIssueSetEntity)

    @Query("SELECT * FROM breed_health_issue_sets WHERE breedId = :breedId AND locale = :locale")
    suspend fun getHealthIssueSet(breedId: String, locale: String): BreedHealthIssueSetEntity?

    @Query("SELECT COUNT(*) FROM breed_health_issue_sets")
    suspend fun countHealthIssueSets(): Long
}
