/*
 * Carries a dog profile between screens as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel walk the fifteen properties in one fixed order, so the parcel holds no
 * field names and each read depends on every write before it. ProfilePreview nests a profile by
 * calling these two methods directly, so this layout is also part of that parcel.
 */
package app.dogo.com.dogo_android.repository.domain

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.enums.Gender

/**
 * A dog of the user, as the screens show it. [breedName] is the custom breed or the breed
 * list's title; [parentIds] are the users who share the dog, the creator included.
 */
data class DogProfile(
    val id: String,
    val name: String = "",
    val creatorId: String = "",
    val breedId: String? = null,
    val customBreed: String? = null,
    val breedName: String = "",
    val birthdayTimeMs: Long? = null,
    val birthdayExact: Boolean? = null,
    val gender: Gender = Gender.UNKNOWN,
    val avatar: String = "",
    val goals: List<String>? = null,
    val ageInMonths: Int? = null,
    val initialAgeInMonths: Int? = null,
    val parentIds: List<String> = emptyList(),
    val createTimeMs: Long? = null,
) : Parcelable {

    val breedTitle: String
        get() = breedName

    /**
     * True for zero or one id, so a dog with an empty parentIds list also counts as single-parent.
     */
    fun hasSingleParent(): Boolean = parentIds.size <= 1

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(creatorId)
        parcel.writeString(breedId)
        parcel.writeString(customBreed)
        parcel.writeString(breedName)
        // Nullable boxed values go through writeValue, which tags the type so readValue can return
        // either null or the Long. A plain writeLong could not carry a null.
        parcel.writeValue(birthdayTimeMs)
        parcel.writeValue(birthdayExact)
        // Gender travels by constant name and is read back with valueOf, so renaming a Gender
        // constant breaks parcels written earlier.
        parcel.writeString(gender.name)
        parcel.writeString(avatar)
        parcel.writeValue(goals)
        parcel.writeValue(ageInMonths)
        parcel.writeValue(initialAgeInMonths)
        // This list is read back with createStringArrayList, and orEmpty turns a null result into
        // an empty list.
        parcel.writeStringList(parentIds)
        parcel.writeValue(createTimeMs)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DogProfile> {
        /**
         * readValue returns the goals list untyped, so the cast to List<String> is unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): DogProfile {
            // readValue needs a class loader to rebuild the boxed values and the goals list, and
            // this class's own loader is passed to it.
            val loader = DogProfile::class.java.classLoader
            return DogProfile(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                creatorId = parcel.readString()!!,
                breedId = parcel.readString(),
                customBreed = parcel.readString(),
                breedName = parcel.readString()!!,
                birthdayTimeMs = parcel.readValue(loader) as Long?,
                birthdayExact = parcel.readValue(loader) as Boolean?,
                gender = Gender.valueOf(parcel.readString()!!),
                avatar = parcel.readString()!!,
                goals = parcel.readValue(loader) as List<String>?,
                ageInMonths = parcel.readValue(loader) as Int?,
                initialAgeInMonths = parcel.readValue(loader) as Int?,
                parentIds = parcel.createStringArrayList().orEmpty(),
                createTimeMs = parcel.readValue(loader) as Long?,
            )
        }

        override fun newArray(size: Int): Array<DogProfile?> = arrayOfNulls(size)
    }
}
