/*
 * Keeps in-app message interactions in their own table until they are sent. Values are read back
 * with the row id, deleted by that row id and cut off by age, the same flow as the event store,
 * but deletion goes one entity at a time.
 */
package com.pelveno.core.data.local.database.manager

import com.pelveno.core.data.local.database.JsonTable
import com.pelveno.core.data.local.database.SqlDatabase
import com.pelveno.core.data.local.model.interaction.InAppInteractionEntity

/** In-app message interactions to send. */
interface InAppInteractionsDbManager {
    fun save(interaction: InAppInteractionEntity)
    fun getInteractions(limit: Int? = null): List<InAppInteractionEntity>
    fun delete(interaction: InAppInteractionEntity): Boolean
    fun deleteOutdatedInteractions(intervalDataString: String): List<InAppInteractionEntity>
}

internal class InAppInteractionsDbImpl(database: SqlDatabase) : InAppInteractionsDbManager {
    private val table = JsonTable(database, "inapp_interaction", InAppInteractionEntity::class.java)

    override fun save(interaction: InAppInteractionEntity) {
        table.insert(interaction.copy(rowId = null))
    }

    override fun getInteractions(limit: Int?): List<InAppInteractionEntity> =
        table.rows(limit).map { (row, it) -> it.copy(rowId = row.id) }

    /**
     * An interaction with no rowId, one not read back through getInteractions, returns false
     * without touching the table.
     */
    override fun delete(interaction: InAppInteractionEntity): Boolean =
        interaction.rowId?.let { table.delete(listOf(it)) > 0 } ?: false

    override fun deleteOutdatedInteractions(intervalDataString: String): List<InAppInteractionEntity> {
        // An unreadable threshold parses to 0, so only rows whose createdAt is below 0 are
        // dropped; with 1000, a row created at 999 goes and one at 1000 stays.
        val before = isoToMillis(intervalDataString)
        val outdated = table.rows().filter { (row, _) -> row.createdAt < before }
        table.delete(outdated.map { it.first.id })
        return outdated.map { it.second }
    }
}
