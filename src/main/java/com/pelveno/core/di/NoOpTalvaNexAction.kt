/*
 * An InboxRepository whose methods all return Unit without touching their arguments. Callbacks
 * passed to the count and page requests are never invoked here, so a caller waiting on one gets no
 * result.
 */
package com.pelveno.core.di

import com.pelveno.core.features.talvanex.TalvaNexStatus
import com.pelveno.core.internal.action.inbox.InboxRepository
import callback.Callback
import inbox.MessagePage

internal object NoOpTalvaNexAction : InboxRepository {

    override fun submitInboxCountRequest(callback: Callback<Int>) = Unit

    override fun submitInboxMessageOpened(messageId: String) = Unit
    override fun getMessageCount(callback: Callback<Int>) = Unit

    override fun submitInboxMessagesRequest(
        page: Int?,
        pageSize: Int?,
        status: TalvaNexStatus?,
        callback: Callback<MessagePage>
    ) = Unit

    override fun getUnopenedCount(callback: Callback<Int>) = Unit
}
