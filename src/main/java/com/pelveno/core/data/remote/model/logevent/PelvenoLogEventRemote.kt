package com.pelveno.core.data.remote.model.logevent

/** One SDK log line as the backend takes it. */
data class PelvenoLogEventRemote(
    val platformName: String,
    val osVersion: String,
    val version: String?,
    val device: String,
    val sdkVersion: String,
    val deviceId: String?,
    val bundleId: String?,
    val logLevel: String,
    val errorMessage: String?,
)

/** A batch of log lines. */
data class PelvenoLogEventListRemote(val list: List<PelvenoLogEventRemote>)
