/*
 * Persists in-app messages in a local database table through the DAO, running every read and write
 * on the IO dispatcher. Each message is mapped to its cached row form before it is stored. A write
 * either rebuilds the whole table or refreshes only the given entries.
 */
package com.pelveno.core.internal.action.iam

import com.pelveno.core.data.local.database.manager.InAppMessageDao
import com.pelveno.core.data.remote.model.iam.message.InAppMessage
import com.pelveno.core.internal.coroutine.Dispatchers
import dbmodel.CachedInAppMessage
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import mapping.toCachedInAppMessage

/**
 * The cached list of in-app messages, kept in the local database.
 *
 * [replaceAll] and [update] are serialised behind a [Mutex]; [load] reads without taking it.
 */
internal class InAppMessagesCache(
    private val inAppDb: InAppMessageDao,
    private val dispatchers: Dispatchers
) {

    private val mutex = Mutex()

    suspend fun load(): List<CachedInAppMessage> = withContext(dispatchers.io) {
        inAppDb.getAll()
    }

    suspend fun replaceAll(messages: List<InAppMessage>) = mutex.withLock {
        withContext(dispatchers.io) {
            // Clearing first drops every entry missing from messages, so an empty list leaves the
            // table empty.
            inAppDb.deleteAll()
            inAppDb.insertAll(messages.map { it.toCachedInAppMessage() })
        }
    }

    suspend fun update(messages: List<InAppMessage>) = mutex.withLock {
        withContext(dispatchers.io) {
            val cached = messages.map { it.toCachedInAppMessage() }
            // The mapped rows are removed and inserted again, so only the given messages are
            // refreshed and other rows stay.
            inAppDb.delete(cached)
            inAppDb.insertAll(cached)
        }
    }
}
