/*
 * Maps a string to MOBILE or TABLET by comparing it with DeviceCategory names. Null or any
 * unmatched value falls back to MOBILE.
 */
package app.device

import device.DeviceCategory

enum class DeviceType {
    MOBILE, TABLET;

    companion object {
        fun fromValue(value: String?): DeviceType {
            return if (value == DeviceCategory.MOBILE.toString()) MOBILE
            else if (value == DeviceCategory.TABLET.toString()) TABLET
            else MOBILE
        }
    }
}
