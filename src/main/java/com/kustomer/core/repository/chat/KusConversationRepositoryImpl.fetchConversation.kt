/*
 * Loads a conversation from the network on every call, skipping any cache, runs it through
 * transformConversation and returns it as a KusResult.
 */
package com.kustomer.core.repository.chat

import com.kustomer.core.exception.KusApplicationException
import com.kustomer.core.models.KusResult
import com.kustomer.core.models.chat.KusConversation
import com.kustomer.core.utils.log.KusLog

/**
 * Fetches conversation from api. No caching
 */
internal suspend fun KusConversationRepositoryImpl.fetchConversationOrError(conversationId: String): KusResult<KusConversation> {
    if (conversationId.isBlank()) return KusResult.Error(KusApplicationException("Cannot fetch conversation with blank id"))

    return try {
        val networkConversationResult = service.getConversationById(conversationId)
        KusResult.Success(transformConversation(networkConversationResult))
    } catch (exception: Exception) {
        KusLog.kusLogError("Error while fetching conversation with id $conversationId", exception)
        // The cause is only logged. Callers get a new KusApplicationException that carries just
        // the id.
        KusResult.Error(KusApplicationException("Error while fetching conversation with id $conversationId"))
    }
}
