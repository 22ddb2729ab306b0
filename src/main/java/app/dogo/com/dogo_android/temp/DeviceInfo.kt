/*
 * Carries a device's locale, push token, id and notification setting through a Parcel, and maps
 * them onto a UserDeviceModel with fixed model, platform and app values.
 */
package app.dogo.com.dogo_android.temp

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import app.dogo.externalmodel.model.UserDeviceModel

class DeviceInfo(
    val country: String?,
    val timezone: String,
    val fcmToken: String?,
    val deviceId: String,
    val language: String,
    val notificationsEnabled: Boolean
) : Parcelable {

    /**
     * Arguments are positional, so they must follow the UserDeviceModel constructor order; a null
     * country becomes the text "null".
     */
    fun toUserDeviceModel(): UserDeviceModel {
        return UserDeviceModel(
            timezone,
            country.toString(),
            language,
            fcmToken,
            deviceId,
            Build.MODEL,
            "android",
            "10.49.0",
            100490000,
            notificationsEnabled,
            "Dogo"
        )
    }

    /**
     * The write order must match the read order in createFromParcel, because a Parcel stores no
     * field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        parcel.writeString(timezone)
        parcel.writeString(fcmToken)
        parcel.writeString(deviceId)
        parcel.writeString(language)
        // Stored as 1 or 0; any nonzero value is read back as true.
        parcel.writeInt(if (notificationsEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceInfo> {
        override fun createFromParcel(parcel: Parcel): DeviceInfo {
            // The !! reads throw if timezone, deviceId or language comes back null.
            return DeviceInfo(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DeviceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
