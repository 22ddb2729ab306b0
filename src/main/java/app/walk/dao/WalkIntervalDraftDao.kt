/*
 * Exposes a user's walk location entities as a Flow, with suspend insert and delete-all.
 */
package app.walk.dao

import kotlinx.coroutines.flow.Flow
import entity.WalkLocationEntity

interface WalkIntervalDraftDao {

    fun observeByUserId(userId: String): Flow<List<WalkLocationEntity>>

    suspend fun insert(walkIntervalEntity: WalkLocationEntity)

    suspend fun deleteAll()
}
