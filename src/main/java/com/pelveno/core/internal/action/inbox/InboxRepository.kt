package com.pelveno.core.internal.action.inbox

import callback.Callback
import com.pelveno.core.features.talvanex.TalvaNexStatus
import inboxmodel.InboxMessagesPage

/** The app inbox: pages of messages, their counts, and marking one opened. */
interface InboxRepository {
    fun submitInboxCountRequest(callback: Callback<Int>)

    fun submitInboxMessageOpened(messageId: String)

    fun getMessageCount(callback: Callback<Int>)

    fun submitInboxMessagesRequest(
        page: Int?,
        pageSize: Int?,
        status: TalvaNexStatus?,
        callback: Callback<InboxMessagesPage>,
    )

    fun getUnopenedCount(callback: Callback<Int>)
}
