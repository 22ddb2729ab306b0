/*
 * Holds opened inbox message statuses in the inbox_opened table: insert adds one,
 * loadOpenedMessages returns them with rowId taken from the row, and deleteSentStatuses removes
 * those rows once sent.
 */
package com.pelveno.core.data.local.database.manager

import com.pelveno.core.data.local.database.JsonTable
import com.pelveno.core.data.local.database.SqlDatabase
import com.pelveno.core.data.local.model.inbox.InboxMessage

/** Opened inbox messages whose status the backend doesn't have yet. */
interface InboxDatabaseManager {
    fun insert(message: InboxMessage)
    fun loadOpenedMessages(): List<InboxMessage>
    fun deleteSentStatuses(messages: List<InboxMessage>)
    fun deleteOldStatuses(thresholdDate: String): Int
}

internal class InboxDbImpl(database: SqlDatabase) : InboxDatabaseManager {
    private val table = JsonTable(database, "inbox_opened", InboxMessage::class.java)

    override fun insert(message: InboxMessage) {
        table.insert(message.copy(rowId = null))
    }

    override fun loadOpenedMessages(): List<InboxMessage> = table.rows().map { (row, it) -> it.copy(rowId = row.id) }

    override fun deleteSentStatuses(messages: List<InboxMessage>) {
        // Messages without a rowId are skipped, so only values read through loadOpenedMessages can
        // be removed.
        table.delete(messages.mapNotNull { it.rowId })
    }

    /**
     * The threshold goes through isoToMillis, so an unreadable date becomes 0.
     */
    override fun deleteOldStatuses(thresholdDate: String): Int = table.deleteBefore(isoToMillis(thresholdDate))
}
