/*
 * Exposes a user's time intervals as a Flow, with suspend insert and delete-all.
 */
package app.walk.dao

import kotlinx.coroutines.flow.Flow
import entity.TimeInterval

interface WalkIntervalDao {

    fun observeByUserId(userId: String): Flow<List<TimeInterval>>

    suspend fun insert(walkIntervalEntity: TimeInterval)

    suspend fun deleteAll()
}
