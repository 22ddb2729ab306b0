package com.pelveno.core.data.local.config

/**
 * The device's identity towards the backend: the base id and the mode it was taken in, the
 * account suffix, and the contact data set for it.
 */
data class DeviceIdModel(
    val id: String,
    val mode: ConfigMode,
    val suffix: String? = null,
    val externalUserId: String? = null,
    val email: String? = null,
    val phone: String? = null,
) {
    val deviceId: String get() = id
    val deviceIdSuffix: String? get() = suffix

    /** The id the backend knows the device by: the base id, with the account suffix when set. */
    fun value(): String = if (suffix.isNullOrEmpty()) id else "$id-$suffix"
}

typealias DeviceId = DeviceIdModel
