/*
 * Describes one device with its identity, push, OS, app, locale, advertising and contact details;
 * only deviceId, category and osType are required, and every other field may be null.
 */
package device

data class Device(
    val deviceId: String,
    val deviceIdSuffix: String?,
    val externalUserId: String?,
    val pushToken: String?,
    val pushSubscribed: Boolean?,
    val category: DeviceCategory,
    val osType: OsType,
    val osVersion: String?,
    val deviceModel: String?,
    val appVersion: String?,
    val languageCode: String?,
    val timeZone: String?,
    val advertisingId: String?,
    val email: String?,
    val phone: String?,
)
