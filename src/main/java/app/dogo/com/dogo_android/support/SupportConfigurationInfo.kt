/*
 * Carries the user and dog details handed to support screens, and writes them to and reads them
 * from a Parcel by hand. writeToParcel and createFromParcel must keep the same field order,
 * because the parcel holds no field names. Adding or moving a field means changing both methods in
 * step.
 */
package app.dogo.com.dogo_android.support

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.repository.domain.DogProfile
import java.util.LinkedHashMap

/**
 * Information about the user and dog that is passed along when opening support.
 *
 * @param userId - The user id is a unique identifier for the logged in user.
 * @param isDogPremium - Whether the logged in dog is a premium dog. Can be null if unknown.
 */
data class SupportConfigurationInfo(
    val userId: String,
    val isDogPremium: Boolean?,
    val dogProfile: DogProfile?,
    val customTags: List<String>,
    val customProperties: Map<String, String>,
    val isUserLoggedIn: Boolean,
    val isUserADogParent: Boolean,
    val experiments: String?,
    val subscriptionTier: String?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        // The nullable Boolean takes two ints: null writes 0, true writes 1 then 1, and false
        // writes 1 then 0.
        if (isDogPremium == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isDogPremium) 1 else 0)
        }
        if (dogProfile == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dogProfile.writeToParcel(dest, flags)
        }
        dest.writeStringList(customTags)
        // The map is written as its size followed by key and value pairs, so an empty map is a
        // single 0.
        dest.writeInt(customProperties.size)
        for ((key, value) in customProperties) {
            dest.writeString(key)
            dest.writeString(value)
        }
        dest.writeInt(if (isUserLoggedIn) 1 else 0)
        dest.writeInt(if (isUserADogParent) 1 else 0)
        dest.writeString(experiments)
        dest.writeString(subscriptionTier)
    }

    companion object CREATOR : Parcelable.Creator<SupportConfigurationInfo> {
        override fun createFromParcel(parcel: Parcel): SupportConfigurationInfo {
            val userId = parcel.readString()!!
            // Any nonzero flag means a value follows, which mirrors the 0 or 1 written for
            // isDogPremium.
            val isDogPremium = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            }
            val dogProfile = when (parcel.readInt()) {
                0 -> null
                else -> DogProfile.CREATOR.createFromParcel(parcel)
            }
            val customTags = parcel.createStringArrayList()!!
            val mapSize = parcel.readInt()
            // A LinkedHashMap keeps the pairs in the order they were written. The size is used
            // only as the initial capacity.
            val customProperties = LinkedHashMap<String, String>(mapSize).apply {
                for (i in 0 until mapSize) {
                    // Keys and values are asserted non-null, matching the non-null Strings that
                    // writeToParcel writes. A null read here throws NullPointerException.
                    put(parcel.readString()!!, parcel.readString()!!)
                }
            }
            val isUserLoggedIn = parcel.readInt() != 0
            val isUserADogParent = parcel.readInt() != 0
            val experiments = parcel.readString()
            val subscriptionTier = parcel.readString()
            return SupportConfigurationInfo(
                userId,
                isDogPremium,
                dogProfile,
                customTags,
                customProperties,
                isUserLoggedIn,
                isUserADogParent,
                experiments,
                subscriptionTier,
            )
        }

        override fun newArray(size: Int): Array<SupportConfigurationInfo?> {
            return arrayOfNulls(size)
        }
    }
}
