/*
 * Holds a userId and email pair and passes it through an Android Parcel, writing userId then email
 * and reading them back in the same order through CREATOR.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class LoginLinkResponse(
    val userId: String,
    val email: String
) : Parcelable {
    /**
     * Both reads assert non-null. Because both fields are strings, swapping the write order would
     * silently exchange userId and email.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginLinkResponse> {
        override fun createFromParcel(parcel: Parcel): LoginLinkResponse {
            return LoginLinkResponse(parcel)
        }

        override fun newArray(size: Int): Array<LoginLinkResponse?> {
            return arrayOfNulls(size)
        }
    }
}
