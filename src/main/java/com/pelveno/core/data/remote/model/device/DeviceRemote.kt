package com.pelveno.core.data.remote.model.device

/** A device as the backend takes it. */
data class DeviceRemote(
    val deviceId: String,
    val externalUserId: String?,
    val pushToken: String?,
    val pushSubscribed: Boolean?,
    val category: String,
    val osType: String,
    val osVersion: String?,
    val deviceModel: String?,
    val appVersion: String?,
    val languageCode: String?,
    val timeZone: String?,
    val advertisingId: String?,
    val email: String?,
    val phone: String?,
)
