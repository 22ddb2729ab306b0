/*
 * Names the seventeen columns of a device registration record, from row_id to email. The getter
 * builds a new array on every read.
 */
package columns

object DeviceRegistrationColumns
{
    val columnNames: Array<String>
        get() = arrayOf("row_id", "timeStamp", "deviceId", "externalUserId", "pushToken", "pushSubscribed", "category", "osType", "osVersion", "deviceModel", "appVersion", "languageCode", "timeZone", "advertisingId", "synchronizedWithBackend", "phone", "email")
}
