/*
 * Holds one log event record with device, app and level details; row id and platform default to
 * null and Android.
 */
package logging

import app.device.OsType

data class PelvenoLogEventDb(
    val rowId: String? = null,
    val platformName: OsType = OsType.ANDROID,
    val osVersion: String,
    val version: String?,
    val device: String,
    val sdkVersion: String,
    val deviceId: String?,
    val bundleId: String?,
    val logLevel: LogLevelDb,
    val errorMessage: String?

)
