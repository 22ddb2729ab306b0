/*
 * Wraps one required code string and moves it through an Android Parcel, writing and reading that
 * single string.
 */
package app.dogo.externalmodel.model.requests

import android.os.Parcel
import android.os.Parcelable

data class LoginTokenVerifyRequest(val code: String): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
    }

    class Creator : Parcelable.Creator<LoginTokenVerifyRequest> {
        override fun createFromParcel(parcel: Parcel): LoginTokenVerifyRequest {
            // The non-null assertion holds for parcels written by writeToParcel, because code
            // cannot be null; a null string in the parcel would raise a NullPointerException here.
            return LoginTokenVerifyRequest(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LoginTokenVerifyRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginTokenVerifyRequest> = Creator()
    }
}
