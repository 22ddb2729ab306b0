package com.pelveno.core.data.local.config

import com.pelveno.core.Config
import com.pelveno.core.data.local.sharedpref.SharedPrefs
import com.pelveno.core.internal.platform.DeviceIdSource
import java.util.UUID

/** Works out the base device id for a [ConfigMode]. */
class ConfigDataSource(
    private val deviceIds: DeviceIdSource,
    private val prefs: SharedPrefs,
    private val config: () -> Config,
) {
    /**
     * CLIENT_UUID takes the app's custom id; ANDROID_ID the Android id, or a UUID kept on the
     * device when there is none; CACHE the id stored last time (or, when none is, ANDROID_ID's).
     */
    fun resolveId(mode: ConfigMode): String = when (mode) {
        ConfigMode.CLIENT_UUID -> config().customDeviceId ?: resolveId(ConfigMode.ANDROID_ID)
        ConfigMode.ANDROID_ID -> deviceIds.getAndroidId()?.takeIf { it.isNotBlank() } ?: installationId()
        ConfigMode.CACHE -> prefs.getString(KEY_DEVICE_ID) ?: resolveId(ConfigMode.ANDROID_ID)
    }

    private fun installationId(): String =
        prefs.getString(KEY_INSTALLATION_ID) ?: UUID.randomUUID().toString().also { prefs.putString(KEY_INSTALLATION_ID, it) }

    companion object {
        const val KEY_DEVICE_ID = "device_id"
        private const val KEY_INSTALLATION_ID = "installation_id"
    }
}
