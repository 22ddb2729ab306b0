package com.pelveno.core.data.repository

import com.pelveno.core.data.local.config.DeviceIdModel

/** The SDK's device settings: identity, push token, notification state and the app version seen last. */
interface ConfigRepository {
    fun getDeviceId(): DeviceIdModel

    fun setDeviceIdSuffix(suffix: String?)

    fun setExternalUserId(externalUserId: String?)

    fun setEmail(email: String?)

    fun setPhone(phone: String?)

    fun setDeviceRegistered(registered: Boolean)

    /** The push token, empty while none is known. */
    fun getPushToken(): String

    fun readPushToken(): String?

    fun savePushToken(token: String)

    fun isNotificationsEnabled(): Boolean

    fun setNotificationsEnabled(enabled: Boolean)

    /** The default notification channel as JSON, empty while none is saved. */
    fun getStoredChannel(): String

    fun saveDefaultNotificationChannel(channel: String)

    fun savedVersionName(): String

    fun savedVersionCode(): Long

    fun saveVersionName(versionName: String)

    fun saveVersionCode(versionCode: Long)
}
