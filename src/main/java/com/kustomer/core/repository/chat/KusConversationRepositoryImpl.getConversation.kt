package com.kustomer.core.repository.chat

import com.kustomer.core.exception.KusApplicationException
import com.kustomer.core.models.KusResult
import com.kustomer.core.models.chat.KusConversation
import com.kustomer.core.utils.log.KusLog
import kotlinx.coroutines.sync.withLock

/**
 * Gets conversation from cache, if it is not cached fetches it from network
 */
internal suspend fun KusConversationRepositoryImpl.getConversationOrError(conversationId: String): KusResult<KusConversation> {
    if (conversationId.isBlank()) return KusResult.Error(KusApplicationException("Cannot fetch conversation with blank id"))

    return try {
        // Only the cache lookup holds the lock. On a miss, the network call runs outside it, and
        // its result is not stored in the cache here.
        val conversationResult = conversationsLock.withLock { // Reads the cache under the lock
            _conversations.firstOrNull { it.id == conversationId }
        } ?: service.getConversationById(conversationId) // if cache miss do network call
        // Cached and fetched conversations both go through transformConversation before returning.
        KusResult.Success(transformConversation(conversationResult))
    } catch (exception: Exception) {
        KusLog.kusLogError("Error while fetching conversation with id $conversationId", exception)
        KusResult.Error(KusApplicationException("Error while fetching conversation with id $conversationId"))
    }
}
