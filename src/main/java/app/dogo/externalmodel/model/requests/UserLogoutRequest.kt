/*
 * Wraps a device identifier so it can move between Android components as a Parcel. writeToParcel
 * stores the one string, and CREATOR rebuilds the object through the Parcel constructor.
 */
package app.dogo.externalmodel.model.requests

import android.os.Parcel
import android.os.Parcelable

data class UserLogoutRequest(
    val deviceId: String
): Parcelable {
    /**
     * Reads the string that writeToParcel wrote. If the parcel holds null there, the cast throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() as String
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deviceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserLogoutRequest> {
        override fun createFromParcel(parcel: Parcel): UserLogoutRequest {
            return UserLogoutRequest(parcel)
        }

        override fun newArray(size: Int): Array<UserLogoutRequest?> {
            return arrayOfNulls(size)
        }
    }
}
