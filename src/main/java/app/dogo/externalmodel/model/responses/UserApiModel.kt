/*
 * Holds the signed-in user with their dogs and carries it between Android components as a
 * Parcelable. The parcel holds no field names, so writeToParcel and the CREATOR's createFromParcel
 * must agree field for field. Each DogApiModel is written inline by its own writeToParcel and read
 * back by calling DogApiModel.createFromParcel directly. Maps go out as a count followed by
 * key/value pairs. Nullable boxed values go through writeValue/readValue. PublicApiDogModel has
 * the same write/read pairing but is not written into the user's parcel.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

/**
 * The signed-in user as the backend returns it, with the dogs the user is a parent of.
 * [policies] maps a policy id to its status.
 */
data class UserApiModel(
    val id: String,
    val name: String? = null,
    val email: String? = null,
    val countryCode: String? = null,
    val currentDogId: String? = null,
    val dogs: Map<String, DogApiModel> = emptyMap(),
    val favoriteArticleIds: List<String> = emptyList(),
    val favoriteTrickIds: List<String> = emptyList(),
    val policies: Map<String, String> = emptyMap(),
    val partnerSource: String? = null,
    val abBucket: Long? = null,
    val surveyAnswers: SurveyAnswers? = null,
) : Parcelable {

    /** The user's onboarding survey answers that the app reads back. */
    data class SurveyAnswers(val dogParentStatus: String? = null)

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(countryCode)
        parcel.writeString(currentDogId)
        /**
         * Count prefix: the reader loops this many times, so an empty map writes only 0.
         */
        parcel.writeInt(dogs.size)
        dogs.forEach { (key, dog) ->
            parcel.writeString(key)
            // Written inline with no class-name header, so reading must use
            // DogApiModel.createFromParcel, not readParcelable.
            dog.writeToParcel(parcel, flags)
        }
        /**
         * Pairs with createStringArrayList on the read side, where orEmpty turns a null list into
         * an empty one.
         */
        parcel.writeStringList(favoriteArticleIds)
        parcel.writeStringList(favoriteTrickIds)
        parcel.writeInt(policies.size)
        policies.forEach { (key, status) ->
            parcel.writeString(key)
            parcel.writeString(status)
        }
        parcel.writeString(partnerSource)
        /**
         * writeValue tags the boxed Long, so null survives and readValue returns either a Long or
         * null.
         */
        parcel.writeValue(abBucket)
        /**
         * Presence flag, then dogParentStatus only when present. For example, SurveyAnswers(null)
         * writes 1 and a null string, while a null surveyAnswers writes just 0.
         */
        parcel.writeInt(if (surveyAnswers != null) 1 else 0)
        surveyAnswers?.let { parcel.writeString(it.dogParentStatus) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserApiModel> {
        /**
         * Reads in write order. id, dog keys, policy keys and statuses use !!, so a null there
         * throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = UserApiModel(
            id = parcel.readString()!!,
            name = parcel.readString(),
            email = parcel.readString(),
            countryCode = parcel.readString(),
            currentDogId = parcel.readString(),
            dogs = (0 until parcel.readInt()).associate { parcel.readString()!! to DogApiModel.createFromParcel(parcel) },
            favoriteArticleIds = parcel.createStringArrayList().orEmpty(),
            favoriteTrickIds = parcel.createStringArrayList().orEmpty(),
            policies = (0 until parcel.readInt()).associate { parcel.readString()!! to parcel.readString()!! },
            partnerSource = parcel.readString(),
            abBucket = parcel.readValue(Long::class.java.classLoader) as Long?,
            surveyAnswers = if (parcel.readInt() != 0) SurveyAnswers(parcel.readString()) else null,
        )

        override fun newArray(size: Int): Array<UserApiModel?> = arrayOfNulls(size)
    }

    /**
     * A dog as its parents see it. [birthday] is "yyyy-MM-dd"; [parentId] is the user the record
     * was read for.
     */
    data class DogApiModel(
        val id: String,
        val creatorId: String,
        val name: String? = null,
        val breedId: String? = null,
        val customBreed: String? = null,
        val birthday: String? = null,
        val birthdayExact: Boolean? = null,
        val gender: String? = null,
        val avatarUrl: String? = null,
        val parentId: String = "",
        val createTimeMs: Long? = null,
        val isEmbark: Boolean = false,
    ) : Parcelable {
        /**
         * Twelve fields in constructor order. createFromParcel reads them by position, so adding a
         * field means changing both sides in step.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(creatorId)
            parcel.writeString(name)
            parcel.writeString(breedId)
            parcel.writeString(customBreed)
            parcel.writeString(birthday)
            // A nullable Boolean goes through writeValue, so null stays distinct from false.
            parcel.writeValue(birthdayExact)
            parcel.writeString(gender)
            parcel.writeString(avatarUrl)
            parcel.writeString(parentId)
            parcel.writeValue(createTimeMs)
            parcel.writeInt(if (isEmbark) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<DogApiModel> {
            /**
             * Positional arguments. id, creatorId and parentId use !! because their types are
             * non-null. The final int is read as true whenever it is non-zero.
             */
            override fun createFromParcel(parcel: Parcel) = DogApiModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readValue(Long::class.java.classLoader) as Long?,
                parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<DogApiModel?> = arrayOfNulls(size)
        }
    }

    /**
     * What anyone holding an invite may see of a dog.
     */
    data class PublicApiDogModel(
        val id: String,
        val name: String? = null,
        val breedId: String? = null,
        val avatarUrl: String? = null,
    ) : Parcelable {
        /**
         * Four strings in constructor order; on reading, only id must be non-null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeString(breedId)
            parcel.writeString(avatarUrl)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<PublicApiDogModel> {
            override fun createFromParcel(parcel: Parcel) = PublicApiDogModel(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int): Array<PublicApiDogModel?> = arrayOfNulls(size)
        }
    }
}
