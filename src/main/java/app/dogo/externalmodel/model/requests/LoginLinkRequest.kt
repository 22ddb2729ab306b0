/*
 * Wraps one nullable user id and copies it through an Android Parcel as a single string, where
 * null stays null on both sides.
 */
package app.dogo.externalmodel.model.requests

import android.os.Parcel
import android.os.Parcelable

data class LoginLinkRequest(val userId: String?): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
    }

    class Creator : Parcelable.Creator<LoginLinkRequest> {
        override fun createFromParcel(parcel: Parcel): LoginLinkRequest {
            // readString returns null for a null written by writeString, matching the nullable
            // field.
            return LoginLinkRequest(parcel.readString())
        }

        override fun newArray(size: Int): Array<LoginLinkRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginLinkRequest> = Creator()
    }
}
