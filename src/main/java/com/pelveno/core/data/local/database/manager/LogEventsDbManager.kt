/*
 * Stores the SDK's log events in log_event and hands them out in batches with a row id, so a sent
 * batch can be removed.
 */
package com.pelveno.core.data.local.database.manager

import com.pelveno.core.data.local.database.JsonTable
import com.pelveno.core.data.local.database.SqlDatabase
import logging.PelvenoLogEventDb

/** The SDK's own log lines to report, oldest first. */
interface LogEventsDbManager {
    fun save(event: PelvenoLogEventDb)
    fun count(): Long
    fun oldest(limit: Int): List<PelvenoLogEventDb>
    fun delete(events: List<PelvenoLogEventDb>): Boolean
}

internal class LogEventsDbImpl(database: SqlDatabase) : LogEventsDbManager {
    private val table = JsonTable(database, "log_event", PelvenoLogEventDb::class.java)

    override fun save(event: PelvenoLogEventDb) {
        table.insert(event.copy(rowId = null))
    }

    override fun count(): Long = table.count()

    /**
     * This type's rowId is a string, so the numeric row id is written as text: row 42 becomes
     * "42".
     */
    override fun oldest(limit: Int): List<PelvenoLogEventDb> =
        table.rows(limit).map { (row, it) -> it.copy(rowId = row.id.toString()) }

    /**
     * The text is parsed back here; a rowId such as "abc", or a null one, is skipped.
     */
    override fun delete(events: List<PelvenoLogEventDb>): Boolean =
        table.delete(events.mapNotNull { it.rowId?.toLongOrNull() }) > 0
}
