/*
 * Implements ConfigRepository over two stores. The identity parts (suffix, external user id,
 * email, phone) go through ConfigStorage.update, whose lambda turns the stored DeviceIdModel into
 * a copy with one field changed. Everything else is a named SharedPrefs key. Reads that find
 * nothing saved fall back to fixed defaults: an empty string for the token, channel and version
 * name, 0 for the version code, and the platform's default for notifications.
 */
package com.pelveno.core.data.repository

import com.pelveno.core.data.local.config.ConfigStorage
import com.pelveno.core.data.local.config.DeviceIdModel
import com.pelveno.core.data.local.sharedpref.SharedPrefs
import com.pelveno.core.internal.platform.PlatformConfigSource

class ConfigRepositoryImpl(
    private val prefs: SharedPrefs,
    private val storage: ConfigStorage,
    private val platform: PlatformConfigSource,
) : ConfigRepository {

    override fun getDeviceId(): DeviceIdModel = storage.getDeviceId()

    /**
     * Copying only the one field keeps the other identity fields as they are stored.
     */
    override fun setDeviceIdSuffix(suffix: String?) = storage.update { it.copy(suffix = suffix) }

    override fun setExternalUserId(externalUserId: String?) = storage.update { it.copy(externalUserId = externalUserId) }

    override fun setEmail(email: String?) = storage.update { it.copy(email = email) }

    override fun setPhone(phone: String?) = storage.update { it.copy(phone = phone) }

    override fun setDeviceRegistered(registered: Boolean) = prefs.putBoolean(KEY_DEVICE_REGISTERED, registered)

    /**
     * An absent token and a saved empty token both read as "" here. Use readPushToken to tell them
     * apart by its null.
     */
    override fun getPushToken(): String = readPushToken() ?: ""

    override fun readPushToken(): String? = prefs.getString(KEY_PUSH_TOKEN)

    override fun savePushToken(token: String) = prefs.putString(KEY_PUSH_TOKEN, token)

    /**
     * The platform default is consulted on every read until setNotificationsEnabled stores a
     * value; it is never written back on its own.
     */
    override fun isNotificationsEnabled(): Boolean =
        prefs.getBoolean(KEY_NOTIFICATIONS_ENABLED, platform.notificationsEnabledByDefault())

    override fun setNotificationsEnabled(enabled: Boolean) = prefs.putBoolean(KEY_NOTIFICATIONS_ENABLED, enabled)

    override fun getStoredChannel(): String = prefs.getString(KEY_CHANNEL) ?: ""

    override fun saveDefaultNotificationChannel(channel: String) = prefs.putString(KEY_CHANNEL, channel)

    override fun savedVersionName(): String = prefs.getString(KEY_VERSION_NAME) ?: ""

    /**
     * 0 when no version code was saved, for example on the first run.
     */
    override fun savedVersionCode(): Long = prefs.getLong(KEY_VERSION_CODE, 0L)

    override fun saveVersionName(versionName: String) = prefs.putString(KEY_VERSION_NAME, versionName)

    override fun saveVersionCode(versionCode: Long) = prefs.putLong(KEY_VERSION_CODE, versionCode)

    /**
     * These strings are the stored preference names, so renaming one makes values already saved on
     * devices unreadable.
     */
    private companion object {
        const val KEY_DEVICE_REGISTERED = "device_registered"
        const val KEY_PUSH_TOKEN = "push_token"
        const val KEY_NOTIFICATIONS_ENABLED = "notifications_enabled"
        const val KEY_CHANNEL = "default_notification_channel"
        const val KEY_VERSION_NAME = "app_version_name"
        const val KEY_VERSION_CODE = "app_version_code"
    }
}
