/*
 * The writable fields of a dog are copied into a Parcel and back by hand. The write side and the
 * positional constructor call on the read side share one fixed field order, so adding or
 * reordering a property means changing both. Every field is nullable, so each read accepts null
 * and no assertion is made.
 */
package app.dogo.externalmodel.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The writable fields of a dog, sent when a dog is created or updated. [birthday] is "yyyy-MM-dd";
 * [avatarAttachmentId] is an uploaded user attachment that becomes the dog's avatar.
 */
data class RemoteDogModel(
    val name: String? = null,
    val breedId: String? = null,
    val customBreed: String? = null,
    val birthday: String? = null,
    val birthdayExact: Boolean? = null,
    val gender: String? = null,
    val avatarUrl: String? = null,
    val avatarAttachmentId: String? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(breedId)
        parcel.writeString(customBreed)
        parcel.writeString(birthday)
        // Boolean? has no direct Parcel writer. writeValue stores a type tag before the value, so
        // null and false stay distinct when readValue brings it back.
        parcel.writeValue(birthdayExact)
        parcel.writeString(gender)
        parcel.writeString(avatarUrl)
        parcel.writeString(avatarAttachmentId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RemoteDogModel> {
        /**
         * The arguments are positional and follow the write order: name, breedId, customBreed and
         * birthday, then the boolean.
         */
        override fun createFromParcel(parcel: Parcel) = RemoteDogModel(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<RemoteDogModel?> = arrayOfNulls(size)
    }
}
