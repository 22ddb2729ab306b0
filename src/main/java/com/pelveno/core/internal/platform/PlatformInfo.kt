package com.pelveno.core.internal.platform

import com.pelveno.core.data.local.config.DeviceId
import device.DeviceInfo

/**
 * Read-only platform information gathered for device registration.
 */
interface PlatformInfo {

    /** Version of the host application. */
    fun getAppInfo(): AppVersion

    /** Name of the application, or `null` if unavailable. */
    fun getAppName(): String?

    /** System information reported to the backend. */
    fun getSystemInfo(): SystemInfo

    /** Whether the notification channel identified by [channelId] is enabled. */
    fun isNotificationChannelEnabled(channelId: String): Boolean

    /**
     * Builds the device descriptor for device registration from [deviceId], the platform's
     * system information and the push-notification state.
     */
    fun buildDevice(deviceId: DeviceId, pushToken: String, pushSubscribed: Boolean): DeviceInfo
}
