/*
 * Holds the current device identity in memory and in the shared preferences. The first read loads
 * it from the cached id. setDeviceIdMode switches the id source and stores the mode, and update
 * rewrites the suffix and contact fields. Every method that touches the preferences runs
 * synchronized on the instance, so a load and its caching happen together.
 */
package com.pelveno.core.data.local.config

import com.pelveno.core.data.local.sharedpref.SharedPrefs

/** The device identity in use, kept in the SDK's settings. */
class ConfigStorage(
    private val prefs: SharedPrefs,
    private val dataSource: ConfigDataSource,
) : RestConfig {

    @Volatile
    private var current: DeviceIdModel? = null

    override val deviceId: String get() = getDeviceId().value()

    @Synchronized
    fun getDeviceId(): DeviceIdModel = current ?: load(ConfigMode.CACHE)

    @Synchronized
    override fun restoreDeviceId(mode: ConfigMode) {
        load(mode)
    }

    @Synchronized
    override fun setDeviceIdMode(mode: ConfigMode) {
        val id = dataSource.resolveId(mode)
        prefs.putString(ConfigDataSource.KEY_DEVICE_ID, id)
        prefs.putString(KEY_MODE, mode.name)
        current = read(id, mode)
    }

    @Synchronized
    fun update(change: (DeviceIdModel) -> DeviceIdModel) {
        // The change sees the loaded model, so a first update also loads the id.
        val updated = change(getDeviceId())
        prefs.putString(KEY_SUFFIX, updated.suffix)
        prefs.putString(KEY_EXTERNAL_USER_ID, updated.externalUserId)
        prefs.putString(KEY_EMAIL, updated.email)
        prefs.putString(KEY_PHONE, updated.phone)
        current = updated
    }

    private fun load(mode: ConfigMode): DeviceIdModel {
        val storedMode = prefs.getString(KEY_MODE)?.let { runCatching { ConfigMode.valueOf(it) }.getOrNull() }
        val id = dataSource.resolveId(mode)
        prefs.putString(ConfigDataSource.KEY_DEVICE_ID, id)
        // For CACHE the model keeps the stored mode, falling back to ANDROID_ID when none or an
        // unknown name is stored. For example, a stored CLIENT_UUID gives mode CLIENT_UUID with
        // the cached id.
        return read(id, if (mode == ConfigMode.CACHE) storedMode ?: ConfigMode.ANDROID_ID else mode).also { current = it }
    }

    private fun read(id: String, mode: ConfigMode) = DeviceIdModel(
        id = id,
        mode = mode,
        suffix = prefs.getString(KEY_SUFFIX),
        externalUserId = prefs.getString(KEY_EXTERNAL_USER_ID),
        email = prefs.getString(KEY_EMAIL),
        phone = prefs.getString(KEY_PHONE),
    )

    private companion object {
        const val KEY_MODE = "device_id_mode"
        const val KEY_SUFFIX = "device_id_suffix"
        const val KEY_EXTERNAL_USER_ID = "external_user_id"
        const val KEY_EMAIL = "user_email"
        const val KEY_PHONE = "user_phone"
    }
}
