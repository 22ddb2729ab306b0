/*
 * Maps a string to ANDROID or IOS by matching device.OsType names. Null or unknown values give
 * ANDROID.
 */
package app.device

enum class OsType {
    ANDROID, IOS;

    companion object {
        fun fromValue(value: String?): OsType {
            return if (value == device.OsType.ANDROID.toString()) ANDROID
            else if (value == device.OsType.IOS.toString()) IOS
            else ANDROID
        }
    }
}
