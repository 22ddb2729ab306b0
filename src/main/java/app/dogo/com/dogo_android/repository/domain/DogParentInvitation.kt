package app.dogo.com.dogo_android.repository.domain

import android.os.Parcel
import android.os.Parcelable
import app.dogo.externalmodel.model.responses.GetDogInviteResponse

/**
 * An invitation to become a parent of another user's dog.
 */
data class DogParentInvitation(
    val inviteId: String,
    val userName: String = "",
    val dogId: String = "",
    val dogName: String = "",
    val dogAvatar: String = "",
) : Parcelable {
    /**
     * Every field is non-null, so each one is written as a string and read back with !!. A new
     * field must be written and read at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inviteId)
        parcel.writeString(userName)
        parcel.writeString(dogId)
        parcel.writeString(dogName)
        parcel.writeString(dogAvatar)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DogParentInvitation> {
        /**
         * This read is positional, so its order must match writeToParcel or the values land in the
         * wrong fields.
         */
        override fun createFromParcel(parcel: Parcel) = DogParentInvitation(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<DogParentInvitation?> = arrayOfNulls(size)
    }
}

/**
 * The invitation the backend returned; a missing field becomes empty.
 */
fun GetDogInviteResponse.toDogOwnerInvite(): DogParentInvitation = DogParentInvitation(
    inviteId = invite?.id.orEmpty(),
    userName = invite?.inviterName.orEmpty(),
    dogId = invite?.dog?.id.orEmpty(),
    dogName = invite?.dog?.name.orEmpty(),
    dogAvatar = invite?.dog?.avatarUrl.orEmpty(),
)
