/*
 * Stores app events in the event table until they are sent: save adds one, getEvents reads them
 * back with each row's id put into rowId, and deleteEvents removes exactly those rows by that id.
 * deleteOutdatedEvents drops rows created before a threshold and hands back what it dropped.
 */
package com.pelveno.core.data.local.database.manager

import com.pelveno.core.data.local.database.JsonTable
import com.pelveno.core.data.local.database.SqlDatabase
import com.pelveno.core.data.local.model.event.DeviceEvent

/** App events to send. */
interface EventsDbManager {
    fun save(event: DeviceEvent)
    fun getEvents(limit: Int? = null): List<DeviceEvent>
    fun deleteEvents(events: List<DeviceEvent>): Boolean
    fun deleteOutdatedEvents(intervalDataString: String): List<DeviceEvent>
}

internal class EventsDbImpl(database: SqlDatabase) : EventsDbManager {
    private val table = JsonTable(database, "event", DeviceEvent::class.java)

    override fun save(event: DeviceEvent) {
        // rowId is cleared so the stored value never carries an id; readers take it from the row
        // instead.
        table.insert(event.copy(rowId = null))
    }

    override fun getEvents(limit: Int?): List<DeviceEvent> = table.rows(limit).map { (row, it) -> it.copy(rowId = row.id) }

    override fun deleteEvents(events: List<DeviceEvent>): Boolean = table.delete(events.mapNotNull { it.rowId }) > 0

    override fun deleteOutdatedEvents(intervalDataString: String): List<DeviceEvent> {
        val before = isoToMillis(intervalDataString)
        val outdated = table.rows().filter { (row, _) -> row.createdAt < before }
        table.delete(outdated.map { it.first.id })
        return outdated.map { it.second }
    }
}
