/*
 * Holds one device's registration details. It converts them to the external UserDeviceModel,
 * adding build and platform fields, and writes them to a Parcel and reads them back in one fixed
 * field order.
 */
package app.dogo.com.dogo_android.temp

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import app.dogo.externalmodel.model.UserDeviceModel

class Device : Parcelable {

    constructor(country: String?, timezone: String, fcmToken: String?, deviceId: String, language: String, notificationsEnabled: Boolean) {
        this.country = country
        this.timezone = timezone
        this.fcmToken = fcmToken
        this.deviceId = deviceId
        this.language = language
        this.notificationsEnabled = notificationsEnabled
    }

    val country: String?

    val timezone: String

    val fcmToken: String?

    val deviceId: String

    val language: String

    val notificationsEnabled: Boolean

    /**
     * Converts this device to the external library model.
     */
    fun toUserDeviceModel(): UserDeviceModel {
        // The device model comes from Build.MODEL at call time, while os, app version, build
        // number and bundle id are fixed literals; a null country becomes the text "null" through
        // toString().
        return UserDeviceModel(
            timezone = timezone,
            country = country.toString(),
            language = language,
            fcmToken = fcmToken,
            deviceId = deviceId,
            deviceModel = Build.MODEL,
            os = "android",
            appVersion = "10.49.1",
            buildNumber = 100490100,
            notificationsEnabled = notificationsEnabled,
            bundleId = "Dogo"
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the read order in createFromParcel, since a Parcel stores
     * values by position without names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.country)
        dest.writeString(this.timezone)
        dest.writeString(this.fcmToken)
        dest.writeString(this.deviceId)
        dest.writeString(this.language)
        // The boolean is stored as 1 or 0, and createFromParcel reads any non-zero value back as
        // true.
        dest.writeInt(if (this.notificationsEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Device> = object : Parcelable.Creator<Device> {
            override fun createFromParcel(source: Parcel): Device {
                // Timezone, deviceId and language are non-null fields, so a null string read for
                // any of them throws a NullPointerException through the !! operator.
                return Device(
                    source.readString(),
                    source.readString()!!,
                    source.readString(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Device?> {
                return arrayOfNulls(size)
            }
        }
    }
}
