package com.pelveno.core.internal.platform

/** The app and device facts that remote log lines carry. */
data class SystemInfo(
    val sdkInfo: String,
    val osVersion: String,
    val appVersion: String?,
    val deviceModel: String,
) {
    val apiLevel: String get() = osVersion
    val device: String get() = deviceModel
    val platform: String get() = PLATFORM
    val sdkVersion: String get() = sdkInfo

    private companion object {
        const val PLATFORM = "Android"
    }
}

typealias DeviceInfo = SystemInfo
