/*
 * Carries an invite's id, inviter name and optional dog through an Android Parcel in one fixed
 * field order. An int flag comes before the dog so the reading constructor knows whether a nested
 * dog follows.
 */
package app.dogo.externalmodel.model

import android.os.Parcel
import android.os.Parcelable
import app.dogo.externalmodel.model.responses.UserApiModel

data class DogInviteModel(
    val id: String? = null,
    val inviterName: String? = null,
    val dog: UserApiModel.PublicApiDogModel? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let {
            UserApiModel.PublicApiDogModel.CREATOR.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(inviterName)
        // Writing 0 tells the reader to skip the dog; 1 means the dog's own fields follow.
        if (dog == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dog.writeToParcel(parcel, flags)

        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<DogInviteModel> {
        override fun createFromParcel(parcel: Parcel): DogInviteModel = DogInviteModel(parcel)

        override fun newArray(size: Int): Array<DogInviteModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DogInviteModel> = Creator()
    }
}
