/*
 * Wraps another user's token so it can travel as a Parcel. writeToParcel writes the single string,
 * and CREATOR restores it through the Parcel constructor.
 */
package app.dogo.externalmodel.model.requests

import android.os.Parcel
import android.os.Parcelable

data class UserMergeRequest(val otherUserToken: String): Parcelable {
    /**
     * Reads the field back in the order it was written. A null string makes the cast throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() as String
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(otherUserToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserMergeRequest> {
        override fun createFromParcel(parcel: Parcel): UserMergeRequest {
            return UserMergeRequest(parcel)
        }

        override fun newArray(size: Int): Array<UserMergeRequest?> {
            return arrayOfNulls(size)
        }
    }
}
