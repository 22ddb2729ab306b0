/*
 * Wraps one non-null code and copies it through an Android Parcel as a single string.
 */
package app.dogo.externalmodel.model.requests

import android.os.Parcel
import android.os.Parcelable

data class LoginTokenResendRequest(val code: String): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
    }

    class Creator : Parcelable.Creator<LoginTokenResendRequest> {
        override fun createFromParcel(parcel: Parcel): LoginTokenResendRequest {
            // The !! cannot fail on a parcel this class wrote, since code is never null; a parcel
            // holding null at this position would throw.
            return LoginTokenResendRequest(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LoginTokenResendRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginTokenResendRequest> = Creator()
    }
}
