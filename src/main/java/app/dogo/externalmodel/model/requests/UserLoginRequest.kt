/*
 * Wraps a UserDeviceModel and parcels it by delegating to that model's own writeToParcel and
 * CREATOR, adding no fields of its own.
 */
package app.dogo.externalmodel.model.requests

import android.os.Parcel
import android.os.Parcelable
import app.dogo.externalmodel.model.UserDeviceModel

data class UserLoginRequest(
    val device: UserDeviceModel,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        device.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserLoginRequest> =
            object : Parcelable.Creator<UserLoginRequest> {
                // The wrapper's parcel content is exactly the device's, so reading hands the
                // parcel directly to UserDeviceModel.CREATOR.
                override fun createFromParcel(parcel: Parcel): UserLoginRequest =
                    UserLoginRequest(UserDeviceModel.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int): Array<UserLoginRequest?> = arrayOfNulls(size)
            }
    }
}
