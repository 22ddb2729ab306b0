package com.pelveno.core.data.local.config

/** Where the device id comes from: the cached choice, the app's own id, or the Android id. */
enum class ConfigMode {
    CACHE,
    CLIENT_UUID,
    ANDROID_ID,
}
