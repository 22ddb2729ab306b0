/*
 * Adapts the Pelveno SDK to the shared InboxDataSource: each page of SDK messages is copied field
 * by field into shared inbox messages, while the unread count, its flow and read marks go straight
 * to the SDK.
 */
package app.dogo.com.dogo_android.inbox.pelveno.data

import app.dogo.com.dogo_android.crm.PelvenoSdk
import app.dogo.shared.inbox.InboxDataSource
import app.dogo.shared.inbox.PelvenoInboxMessage
import app.dogo.shared.inbox.PelvenoInboxPage
import kotlinx.coroutines.flow.Flow

/**
 * The inbox pages, unread count and read marks of the Pelveno inbox. Reads throw
 * PelvenoInboxException while the SDK is off; the inbox controller shows those as its error state.
 */
class PelvenoInboxDataSource(
    private val pelvenoSdk: PelvenoSdk,
) : InboxDataSource {

    override suspend fun loadPage(page: Int): PelvenoInboxPage {
        val result = pelvenoSdk.getInboxMessages(page, PAGE_SIZE)
        // hasNextPage compares the requested page with the SDK's total: with totalPages 3, page 2
        // gives true and page 3 gives false.
        return PelvenoInboxPage(
            messages = result.messages.map { message ->
                PelvenoInboxMessage.create(
                    id = message.id,
                    title = message.title,
                    content = message.content,
                    imageUrl = message.imageUrl,
                    linkUrl = message.linkUrl,
                    createdDate = message.createdDate,
                    isNewMessage = message.isNewMessage,
                    customData = message.customData,
                )
            },
            hasNextPage = page < result.totalPages,
        )
    }

    override fun markAsRead(messageId: String) = pelvenoSdk.markMessageAsOpened(messageId)

    override suspend fun getUnreadCount(): Int = pelvenoSdk.getInboxMessagesCount()

    override fun observeUnreadCount(): Flow<Int> = pelvenoSdk.observeTalvaNexUnreadCount()

    private companion object {
        // Every page request asks the SDK for this many messages.
        const val PAGE_SIZE = 20
    }
}
