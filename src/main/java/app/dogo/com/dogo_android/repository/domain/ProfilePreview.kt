package app.dogo.com.dogo_android.repository.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * What the dog profile screen shows of the current dog and of the user's rights over it.
 */
data class ProfilePreview(
    val currentDogProfile: DogProfile,
    val parents: List<ParentListCell> = emptyList(),
    val userPremium: Boolean = false,
    val isUserDogsCreator: Boolean = false,
    val isLastDog: Boolean = false,
    val isDogParentsVisible: Boolean = false,
    val isDismissed: Boolean = false,
) : Parcelable {

    /**
     * A cell of the parent list: a parent, or the cell that adds one.
     */
    sealed class ParentListCell {
        object Add : ParentListCell()

        data class Parent(val parent: DogParentUIState.DogParent) : ParentListCell()
    }

    /**
     * The parent cells and the dismissed flag are not parceled; they are rebuilt when the preview is
     * loaded again.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        currentDogProfile.writeToParcel(parcel, flags)
        parcel.writeInt(if (userPremium) 1 else 0)
        parcel.writeInt(if (isUserDogsCreator) 1 else 0)
        parcel.writeInt(if (isLastDog) 1 else 0)
        parcel.writeInt(if (isDogParentsVisible) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProfilePreview> {
        override fun createFromParcel(parcel: Parcel) = ProfilePreview(
            currentDogProfile = DogProfile.createFromParcel(parcel),
            userPremium = parcel.readInt() != 0,
            isUserDogsCreator = parcel.readInt() != 0,
            isLastDog = parcel.readInt() != 0,
            isDogParentsVisible = parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<ProfilePreview?> = arrayOfNulls(size)
    }
}
