/*
 * Wraps one dog id and passes it through a Parcel as a single string.
 */
package app.dogo.externalmodel.model.requests

import android.os.Parcel
import android.os.Parcelable

data class CreateDogInviteRequest(
    val dogId: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dogId)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<CreateDogInviteRequest> {
        /**
         * Reads the id that writeToParcel wrote; the !! makes a null string throw instead of
         * giving a request with a null id.
         */
        override fun createFromParcel(parcel: Parcel) = CreateDogInviteRequest(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<CreateDogInviteRequest?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateDogInviteRequest> = Creator()
    }
}
