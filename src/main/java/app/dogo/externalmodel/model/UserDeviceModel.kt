/*
 * The signed-in device is copied into a Parcel by hand. All eleven fields are written in
 * declaration order and read back positionally, so both sides must change together. The strings,
 * buildNumber and the notification flag are mixed in one stream, so a read out of order would
 * misread every later value.
 */
package app.dogo.externalmodel.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The device the user signs in from, sent on login and on device updates.
 */
data class UserDeviceModel(
    val timezone: String,
    val country: String,
    val language: String,
    val fcmToken: String?,
    val deviceId: String,
    val deviceModel: String,
    val os: String,
    val appVersion: String,
    val buildNumber: Int,
    val notificationsEnabled: Boolean,
    val bundleId: String,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(timezone)
        parcel.writeString(country)
        parcel.writeString(language)
        // fcmToken is the only nullable field. It is written as a string that may be null and read
        // back without an assertion, while every other string read asserts non-null.
        parcel.writeString(fcmToken)
        parcel.writeString(deviceId)
        parcel.writeString(deviceModel)
        parcel.writeString(os)
        parcel.writeString(appVersion)
        parcel.writeInt(buildNumber)
        // The boolean is carried as an int, 1 for true and 0 for false. The reader treats any
        // nonzero value as true.
        parcel.writeInt(if (notificationsEnabled) 1 else 0)
        parcel.writeString(bundleId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserDeviceModel> {
        override fun createFromParcel(parcel: Parcel) = UserDeviceModel(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<UserDeviceModel?> = arrayOfNulls(size)
    }
}
