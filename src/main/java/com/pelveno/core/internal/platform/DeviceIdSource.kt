package com.pelveno.core.internal.platform

/** Where the device identifiers are read from. */
interface DeviceIdSource {
    fun getAndroidId(): String?

    suspend fun getAppSetId(): String?
}
