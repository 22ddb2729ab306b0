/*
 * Wraps a UserWriteable and parcels it by delegating both writing and reading to the nested class,
 * so the outer type adds no bytes of its own. UserWriteable stores its nullable Boolean as a
 * presence flag plus a 0/1 value, and then its source string.
 */
package app.dogo.externalmodel.model.requests

import android.os.Parcel
import android.os.Parcelable

data class UserDogParentUpdateRequest(
    val user: UserWriteable,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nothing else is written, so createFromParcel can hand the parcel straight to
        // UserWriteable.CREATOR at the same position.
        user.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserDogParentUpdateRequest> =
            object : Parcelable.Creator<UserDogParentUpdateRequest> {
                override fun createFromParcel(parcel: Parcel): UserDogParentUpdateRequest =
                    UserDogParentUpdateRequest(UserWriteable.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int): Array<UserDogParentUpdateRequest?> =
                    arrayOfNulls(size)
            }
    }

    /**
     * Both fields default to null, so either one may be omitted when constructing.
     */
    data class UserWriteable(
        val dogParent: Boolean? = null,
        val source: String? = null,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // This gives three encodings. null writes 0, true writes 1 then 1, and false writes 1
            // then 0.
            if (dogParent == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (dogParent) 1 else 0)
            }
            dest.writeString(source)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UserWriteable> =
                object : Parcelable.Creator<UserWriteable> {
                    override fun createFromParcel(parcel: Parcel): UserWriteable =
                        UserWriteable(
                            dogParent = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                            source = parcel.readString(),
                        )

                    override fun newArray(size: Int): Array<UserWriteable?> = arrayOfNulls(size)
                }
        }
    }
}
