/*
 * Caches the last received in-app messages as whole values with no row id. Reads return them as
 * stored, and removal finds rows by the message id each value carries.
 */
package com.pelveno.core.data.local.database.manager

import com.pelveno.core.data.local.database.JsonTable
import com.pelveno.core.data.local.database.SqlDatabase
import com.pelveno.core.data.local.model.iam.CachedInAppMessage

/** The last received in-app messages with their show history. */
interface InAppMessageDao {
    fun getAll(): List<CachedInAppMessage>
    fun insertAll(messages: List<CachedInAppMessage>)
    fun delete(messages: List<CachedInAppMessage>)
    fun deleteAll()
}

internal class InAppMessagesDbImpl(database: SqlDatabase) : InAppMessageDao {
    private val table = JsonTable(database, "inapp_message", CachedInAppMessage::class.java)

    override fun getAll(): List<CachedInAppMessage> = table.all()

    override fun insertAll(messages: List<CachedInAppMessage>) {
        messages.forEach { table.insert(it) }
    }

    /** Deletes the stored messages with the ids of [messages]. */
    override fun delete(messages: List<CachedInAppMessage>) {
        // Matching is by messageId alone, so every stored row of a given message goes, whatever
        // its messageInstanceId; the set makes each lookup constant time.
        val ids = messages.map { it.messageId }.toSet()
        table.delete(table.rows().filter { (_, it) -> it.messageId in ids }.map { it.first.id })
    }

    override fun deleteAll() {
        table.deleteAll()
    }
}
