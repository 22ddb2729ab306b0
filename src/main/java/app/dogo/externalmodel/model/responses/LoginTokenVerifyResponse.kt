/*
 * Wraps one customToken string for Parcel transfer: it is written as a single string and read back
 * by the Parcel constructor that CREATOR calls.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class LoginTokenVerifyResponse(
    val customToken: String
) : Parcelable {
    /**
     * Asserts that the read string is non-null, so a parcel holding null here throws
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginTokenVerifyResponse> {
        override fun createFromParcel(parcel: Parcel): LoginTokenVerifyResponse {
            return LoginTokenVerifyResponse(parcel)
        }

        override fun newArray(size: Int): Array<LoginTokenVerifyResponse?> {
            return arrayOfNulls(size)
        }
    }
}
