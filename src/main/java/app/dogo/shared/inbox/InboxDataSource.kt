/*
 * Backend contract the inbox uses for paged loading, marking messages read and unread counts.
 */
package app.dogo.shared.inbox

import kotlinx.coroutines.flow.Flow

interface InboxDataSource {
    suspend fun loadPage(page: Int): InboxPage
    fun markAsRead(messageId: String)
    suspend fun getUnreadCount(): Int
    fun observeUnreadCount(): Flow<Int>
}
