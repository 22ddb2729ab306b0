/*
 * Implements InboxRepository by launching one coroutine per request in the given scope and passing
 * the caller's Callback into InboxGraph. Results therefore come back through the callback rather
 * than as a return value.
 */
package com.pelveno.core.di.route

import callback.Callback
import com.pelveno.core.di.graph.InboxGraph
import com.pelveno.core.features.talvanex.TalvaNexStatus
import com.pelveno.core.internal.action.inbox.InboxRepository
import inboxmodel.InboxMessagesPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class InboxRouter(
    private val inbox: InboxGraph,
    private val scope: CoroutineScope,
) : InboxRepository {

    override fun submitInboxCountRequest(callback: Callback<Int>) {
        scope.launch {
            inbox.inboxCount.subscribe(callback)
        }
    }

    override fun submitInboxMessageOpened(messageId: String) {
        scope.launch {
            inbox.markMessageOpened(messageId)
        }
    }

    /**
     * getMessageCount and getUnopenedCount both call inbox.repository.fetch with the callback, so
     * they deliver the same result.
     */
    override fun getMessageCount(callback: Callback<Int>) {
        scope.launch { inbox.repository.fetch(callback) }
    }

    override fun submitInboxMessagesRequest(
        page: Int?,
        pageSize: Int?,
        status: TalvaNexStatus?,
        callback: Callback<InboxMessagesPage>,
    ) {
        // Null page, pageSize and status values are passed on to getMessages unchanged.
        scope.launch {
            inbox.messages.getMessages(page, pageSize, status, callback)
        }
    }

    override fun getUnopenedCount(callback: Callback<Int>) {
        scope.launch { inbox.repository.fetch(callback) }
    }
}
