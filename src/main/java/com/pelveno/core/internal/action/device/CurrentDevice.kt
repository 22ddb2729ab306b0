/*
 * Saves the current device to the local database only when no stored device matches it. Stored
 * rows lose their row id, creation time and sync flag before comparison, so only device content
 * decides equality. Without an explicit push-subscribed state, it reads the system's notification
 * channel state, whose channel id is parsed from stored JSON, falling back to the repository
 * setting.
 */
package com.pelveno.core.internal.action.device

import mapping.requireData
import app.device.DeviceDb
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.pelveno.core.data.local.database.manager.DevicesDbManager
import com.pelveno.core.data.repository.ConfigRepository
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.action.trace.stepOrNull
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.platform.PlatformInfo
import kotlinx.coroutines.withContext

class CurrentDevice(
    private val configRepository: ConfigRepository,
    private val devicesDb: DevicesDbManager,
    private val environment: PlatformInfo,
    private val dispatchers: Dispatchers,
) {

    /**
     * Returns true when a new row was written and false when an equal device already exists; the
     * trace step records which as "saved" or "unchanged".
     */
    internal suspend fun save(
        trace: ActionTrace,
        pushToken: String,
        pushSubscribed: Boolean? = null,
    ): Boolean {
        val resolvedPushSubscribed =
            pushSubscribed ?: trace.readNotificationsState()
        return trace.step(
            "save current device to local database",
            { saved: Boolean -> if (saved) "saved" else "unchanged" },
        ) {
            val device = environment
                .buildDevice(configRepository.getDeviceId(), pushToken, resolvedPushSubscribed)
                .requireData()

            withContext(dispatchers.io) {
                // Without resetting these fields, a stored copy of the same device would never
                // equal the freshly built one, and every call would insert a duplicate.
                val storedDevices = devicesDb.getAll().map { stored -> stored.resetDeviceFields() }

                if (storedDevices.contains(device)) {
                    false
                } else {
                    devicesDb.save(device)
                    true
                }
            }
        }
    }

    // Clears the stored-row specific fields so a stored device can be compared with a freshly built one.
    private fun DeviceDb.resetDeviceFields(): DeviceDb {
        return copy(
            rowId = null,
            createdAt = 0L,
            isSynchronizedWithBackend = null,
        )
    }

    private suspend fun ActionTrace.readNotificationsState(): Boolean {
        val enabledFromSystem = stepOrNull(
            name = "read notifications state from the system",
            detail = { enabled: Boolean -> "enabled=$enabled" },
        ) {
            // For example, a stored channel of {"id":"news"} queries channel "news"; malformed
            // JSON, a non-object, or a missing or blank id all use "defaultId" instead.
            environment.isNotificationChannelEnabled(getIdOrDefault(configRepository.getStoredChannel()))
        }

        return enabledFromSystem ?: configRepository.isNotificationsEnabled()
    }

    private fun getIdOrDefault(storedChannel: String): String =
        extractId(storedChannel)?.takeIf { it.isNotBlank() } ?: "defaultId"

    private fun extractId(storedChannel: String): String? {
        val jsonElement = try {
            JsonParser.parseString(storedChannel)
        } catch (e: JsonParseException) {
            return null
        }

        if (!jsonElement.isJsonObject) {
            return null
        }

        val idElement = jsonElement.asJsonObject.get("id") ?: return null
        // A non-primitive id, such as an object or array, yields null.
        return if (idElement.isJsonPrimitive) idElement.asString else null
    }
}
