/*
 * Parcels an invite's id and share URL as two strings, read back in the same order.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class CreateDogInviteResponse(
    val inviteId: String,
    val directShareUrl: String
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inviteId)
        parcel.writeString(directShareUrl)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CreateDogInviteResponse> {
        /**
         * Both fields are non-null, so a null string read here fails at the !! with a
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = CreateDogInviteResponse(
            inviteId = parcel.readString()!!,
            directShareUrl = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<CreateDogInviteResponse?>  = arrayOfNulls(size)
    }
}
