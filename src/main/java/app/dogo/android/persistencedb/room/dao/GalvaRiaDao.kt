/*
 * Defines suspend read, vararg insert and count operations over stored streak achievement
 * entities.
 */
package app.dogo.android.persistencedb.room.dao

import app.dogo.android.persistencedb.room.entity.GalvaRiaEntity

interface GalvaRiaDao {

    suspend fun getStreakAchievements(): List<GalvaRiaEntity>

    suspend fun insertStreakAchievements(vararg entity: GalvaRiaEntity)

    suspend fun countStreakAchievements(): Long
}
