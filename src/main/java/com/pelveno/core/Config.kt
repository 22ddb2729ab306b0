package com.pelveno.core

/**
 * The SDK's start-up settings, built with [c_2]. A non-null [customDeviceId] makes the SDK use it
 * instead of the Android id.
 */
data class Config(
    val accessKey: String,
    val isDebug: Boolean = false,
    val isInAppPaused: Boolean = false,
    val isPushInAppPaused: Boolean = false,
    val customDeviceId: String? = null,
    val sessionDurationMillis: Long = DEFAULT_SESSION_DURATION_MILLIS,
) {
    companion object {
        const val DEFAULT_SESSION_DURATION_MILLIS: Long = 30L * 60L * 1000L
    }
}
