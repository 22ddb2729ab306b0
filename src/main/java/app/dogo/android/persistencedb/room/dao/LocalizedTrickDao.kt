/*
 * Saves and reads LeagueEntity rows in localized_trick_table, keyed by id and locale, and counts
 * how many distinct locales are stored.
 */
package app.dogo.android.persistencedb.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import app.dogo.android.persistencedb.room.entity.LeagueEntity

@Dao
interface LocalizedTrickDao {
    @Upsert
    suspend fun insertTrick(entity: LeagueEntity)

    /**
     * Both id and locale must match; returns null when no row fits.
     */
    @Query("select * from localized_trick_table where id = :id and locale = :locale")
    suspend fun getTrick(locale: String, id: String): LeagueEntity?

    @Query("select * from localized_trick_table where locale = :locale")
    suspend fun getTricks(locale: String): List<LeagueEntity>

    /**
     * Duplicate locales count once, so the result is the number of different locales stored.
     */
    @Query("select count(distinct locale) from localized_trick_table")
    suspend fun countLocales(): Long
}
