/*
 * Keeps device records as JSON rows of the device kind. Reads stamp each device with its row id
 * and write time, and deletes find the rows by those ids.
 */
package com.pelveno.core.data.local.database.manager

import app.device.DeviceDb
import com.pelveno.core.data.local.database.JsonTable
import com.pelveno.core.data.local.database.SqlDatabase
import model.TriState

/** The devices as written locally; each read row carries its row id and write time. */
interface DevicesDbManager {
    fun getAll(): List<DeviceDb>
    fun getDevices(): List<DeviceDb> = getAll()
    fun save(device: DeviceDb)
    fun insertDevice(device: DeviceDb) = save(device)
    fun delete(devices: List<DeviceDb>)
    fun removeDevices(devices: List<DeviceDb>) = delete(devices)
    fun countUnsynced(): Long
}

internal class DevicesDbImpl(database: SqlDatabase) : DevicesDbManager {
    private val table = JsonTable(database, "device", DeviceDb::class.java)

    override fun getAll(): List<DeviceDb> =
        table.rows().map { (row, device) -> device.copy(rowId = row.id.toString(), createdAt = row.createdAt) }

    override fun save(device: DeviceDb) {
        // The row id is cleared before writing, since SQLite assigns the real one on insert.
        table.insert(device.copy(rowId = null))
    }

    override fun delete(devices: List<DeviceDb>) {
        // Devices without a numeric row id, such as ones not taken from getAll, are skipped.
        table.delete(devices.mapNotNull { it.rowId?.toLongOrNull() })
    }

    override fun countUnsynced(): Long = getAll().count { it.isSynchronizedWithBackend != TriState.TRUE }.toLong()
}
