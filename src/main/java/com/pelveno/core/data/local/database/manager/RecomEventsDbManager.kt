/*
 * Reads and removes stored recommendation event groups; no method here writes them. loadGroups
 * puts each row's id into rowId, and deleteGroups removes rows by those ids, skipping groups
 * without one.
 */
package com.pelveno.core.data.local.database.manager

import com.pelveno.core.data.local.database.JsonTable
import com.pelveno.core.data.local.database.SqlDatabase
import com.pelveno.core.data.local.model.recom.RecomGroup

/** Recommendation events to send, by group. */
interface RecomEventsDbManager {
    fun loadGroups(): List<RecomGroup>
    fun deleteGroups(groups: List<RecomGroup>)
    fun deleteOutdatedEvents(thresholdDate: String): Int
}

internal class RecomEventsDbImpl(database: SqlDatabase) : RecomEventsDbManager {
    private val table = JsonTable(database, "recom_group", RecomGroup::class.java)

    override fun loadGroups(): List<RecomGroup> = table.rows().map { (row, it) -> it.copy(rowId = row.id) }

    override fun deleteGroups(groups: List<RecomGroup>) {
        table.delete(groups.mapNotNull { it.rowId })
    }

    /**
     * An unreadable threshold date parses to 0 before reaching deleteBefore.
     */
    override fun deleteOutdatedEvents(thresholdDate: String): Int = table.deleteBefore(isoToMillis(thresholdDate))
}
