package com.pelveno.core.data.local.config

/** The device identity that requests and stored events carry. */
interface RestConfig {
    val deviceId: String

    fun restoreDeviceId(mode: ConfigMode)

    fun setDeviceIdMode(mode: ConfigMode)
}
