package com.pelveno.core.data.local.config

/** The device id in use and the mode it was taken in. */
data class DeviceIdModel(val id: String, val mode: ConfigMode)
