/*
 * Converts device descriptions, push interactions, stored log lines and in-app messages into
 * database rows, backend requests and cache entries. It also offers JSON serialisation both as an
 * extension and as a plain function. Enums leave as their names.
 */
package mapping

import app.device.DeviceDb
import app.device.DeviceType
import com.pelveno.core.data.local.model.iam.CachedInAppMessage
import com.pelveno.core.data.local.model.interaction.InteractionEntity
import com.pelveno.core.data.remote.model.iam.message.InAppMessage
import com.pelveno.core.data.remote.model.interaction.InteractionRemote
import com.pelveno.core.data.remote.model.logevent.PelvenoLogEventRemote
import device.Device
import logging.PelvenoLogEventDb
import model.TriState

/** The user mapper, under the name these callers import. */
typealias UserMapper = mapper.UserMapper

fun Any.toJson(): String = com.pelveno.core.util.JsonSerializer.toJson(this)

/**
 * Without its own JVM name this function and the Any.toJson extension would both compile to a
 * static toJson(Object) in the same file class, and the two would clash.
 */
@JvmName("toJsonOf")
fun toJson(value: Any?): String = com.pelveno.core.util.JsonSerializer.toJson(value)

/** The platform's description of this device as the local database stores it. */
fun Device.requireData(): DeviceDb = DeviceDb(
    deviceId = deviceId,
    externalUserId = externalUserId,
    pushToken = pushToken,
    pushSubscribed = pushSubscribed?.let { if (it) TriState.TRUE else TriState.FALSE },
    category = DeviceType.fromValue(category.name),
    osType = app.device.OsType.fromValue(osType.name),
    osVersion = osVersion,
    deviceModel = deviceModel,
    appVersion = appVersion,
    languageCode = languageCode,
    timeZone = timeZone,
    advertisingId = advertisingId,
    email = email,
    phone = phone,
)

/**
 * Only the action's type, target component and url are carried over. A null action stays null.
 */
fun InteractionEntity.toRemote(): InteractionRemote = InteractionRemote(
    status = status,
    time = time,
    token = token,
    action = action?.let { InteractionRemote.ActionRemote(it.type, it.targetComponentId, it.url) },
)

/**
 * Platform name and log level are sent as enum names, so LogLevelDb.WARNING becomes "WARNING".
 */
fun mapLogEvent(row: PelvenoLogEventDb): PelvenoLogEventRemote = PelvenoLogEventRemote(
    platformName = row.platformName.name,
    osVersion = row.osVersion,
    version = row.version,
    device = row.device,
    sdkVersion = row.sdkVersion,
    deviceId = row.deviceId,
    bundleId = row.bundleId,
    logLevel = row.logLevel.name,
    errorMessage = row.errorMessage,
)

/**
 * The cache entry keeps the whole message alongside its ids, last show time and show count.
 */
fun InAppMessage.toCachedInAppMessage(): CachedInAppMessage =
    CachedInAppMessage(messageId, messageInstanceId, this, lastShowTime, showCount)
