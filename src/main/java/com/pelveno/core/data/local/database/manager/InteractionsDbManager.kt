/*
 * Backs two independent stores: push interaction statuses waiting to be sent, in the interaction
 * table, and interaction requests waiting to be recorded, in interaction_request. Each value is
 * stored without a row id and read back with the row's id in rowId. The delete methods find rows
 * by that id only, so a value must come from a read before it can be deleted. Nothing here moves
 * data from one table to the other.
 */
package com.pelveno.core.data.local.database.manager

import com.pelveno.core.data.local.database.JsonTable
import com.pelveno.core.data.local.database.SqlDatabase
import com.pelveno.core.data.local.model.interaction.InteractionEntity
import com.pelveno.core.data.local.model.interaction.InteractionRequest

/** Push interaction statuses to send, and interactions that wait for the SDK to start. */
interface InteractionsDbManager {
    fun insert(interaction: InteractionEntity)
    fun getInteractions(limit: Int? = null): List<InteractionEntity>
    fun deleteInteraction(interaction: InteractionEntity): Boolean
    fun deleteOutdatedInteractions(intervalDataString: String): List<InteractionEntity>
    fun saveInteraction(request: InteractionRequest)
    fun fetchRequests(): List<InteractionRequest>
    fun deleteRequest(request: InteractionRequest)
}

internal class InteractionsDbImpl(database: SqlDatabase) : InteractionsDbManager {
    private val interactions = JsonTable(database, "interaction", InteractionEntity::class.java)
    private val requests = JsonTable(database, "interaction_request", InteractionRequest::class.java)

    override fun insert(interaction: InteractionEntity) {
        interactions.insert(interaction.copy(rowId = null))
    }

    override fun getInteractions(limit: Int?): List<InteractionEntity> =
        interactions.rows(limit).map { (row, it) -> it.copy(rowId = row.id) }

    /**
     * No rowId means false and no delete call.
     */
    override fun deleteInteraction(interaction: InteractionEntity): Boolean =
        interaction.rowId?.let { interactions.delete(listOf(it)) > 0 } ?: false

    /**
     * Rows created before the parsed threshold are removed, and an unreadable threshold gives 0.
     * The returned values are as stored, without the rowId that getInteractions adds.
     */
    override fun deleteOutdatedInteractions(intervalDataString: String): List<InteractionEntity> {
        val before = isoToMillis(intervalDataString)
        val outdated = interactions.rows().filter { (row, _) -> row.createdAt < before }
        interactions.delete(outdated.map { it.first.id })
        return outdated.map { it.second }
    }

    override fun saveInteraction(request: InteractionRequest) {
        requests.insert(request.copy(rowId = null))
    }

    override fun fetchRequests(): List<InteractionRequest> = requests.rows().map { (row, it) -> it.copy(rowId = row.id) }

    override fun deleteRequest(request: InteractionRequest) {
        request.rowId?.let { requests.delete(listOf(it)) }
    }
}
