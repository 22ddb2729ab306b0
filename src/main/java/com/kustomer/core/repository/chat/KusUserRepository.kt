/*
 * Caches users by id in a concurrent map. A miss fetches from the chat API and stores the result,
 * while a failed fetch is logged, not cached, and retried on the next call.
 */
package com.kustomer.core.repository.chat

import com.kustomer.core.models.KusResult
import com.kustomer.core.models.chat.KusUser
import com.kustomer.core.network.api.KusClientChatApi
import com.kustomer.core.utils.log.KusLog
import java.util.concurrent.ConcurrentHashMap

/** Agents and bots by id, each fetched once. */
class KusUserRepository internal constructor(private val service: KusClientChatApi) {
    private val users = ConcurrentHashMap<String, KusUser>()

    suspend fun getUser(userId: String): KusResult<KusUser> {
        users[userId]?.let { return KusResult.Success(it) }
        return try {
            KusResult.Success(service.getUser(userId).also { users[userId] = it })
        } catch (e: Exception) {
            KusLog.kusLogError("Error while fetching user $userId", e)
            KusResult.Error(e)
        }
    }

    /**
     * Empties the cache so every later lookup refetches.
     */
    fun clear() = users.clear()
}
