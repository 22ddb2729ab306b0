/*
 * Suspend operations that fetch a user's walk attachments, insert one, or delete by local id or
 * all.
 */
package app.walk.dao

import entity.WalkAttachmentEntity

interface WalkDao {

    suspend fun getByUserId(userId: String): List<WalkAttachmentEntity>

    suspend fun insert(entity: WalkAttachmentEntity)

    suspend fun deleteByLocalId(localId: String)

    suspend fun deleteAll()
}
