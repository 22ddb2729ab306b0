/*
 * Observes a user's single walk session as a nullable Flow, with suspend insert and delete-all.
 */
package app.walk.dao

import kotlinx.coroutines.flow.Flow
import entity.WalkSessionEntity

interface WalkSessionDao {

    fun observeByUserId(userId: String): Flow<WalkSessionEntity?>

    suspend fun insert(walkSessionEntity: WalkSessionEntity)

    suspend fun deleteAll()
}
