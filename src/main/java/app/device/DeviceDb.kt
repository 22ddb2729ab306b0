package app.device

import model.TriState

/**
 * Holds one device's stored profile: identifiers, push token and subscription, device category, OS
 * and app details, locale, contact fields and a sync flag. rowId defaults to null and createdAt to
 * 0.
 */
data class DeviceDb(
    val rowId: String? = null,
    val createdAt: Long = 0L,
    val deviceId: String,
    val externalUserId: String?,
    val pushToken: String?,
    val pushSubscribed: TriState?,
    val category: DeviceType,
    val osType: OsType = OsType.ANDROID,
    val osVersion: String?,
    val deviceModel: String?,
    val appVersion: String?,
    val languageCode: String?,
    val timeZone: String?,
    val advertisingId: String?,
    val isSynchronizedWithBackend: TriState? = null,
    val email: String?,
    val phone: String?
)
