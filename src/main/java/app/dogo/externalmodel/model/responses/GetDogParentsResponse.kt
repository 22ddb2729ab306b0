/*
 * Carries a map of dog parent records keyed by string and parcels it by hand as an entry count
 * followed by key and record pairs. Reading must follow the exact write order, since nothing in
 * the parcel marks where one field ends.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class GetDogParentsResponse(
    val parents: Map<String, DogParentData> = emptyMap(),
) : Parcelable {

    /**
     * Reads the count, then that many key and record pairs; a null key throws because of the
     * non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            (0 until size).associate { parcel.readString()!! to DogParentData.createFromParcel(parcel) }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(parents.size)
        parents.forEach { (key, value) ->
            parcel.writeString(key)
            // The record is written inline right after its key, so the read side resumes at the
            // same position.
            value.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    data class DogParentData(
        val id: String,
        val name: String? = null,
        val isCreator: Boolean,
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt() != 0
        )

        /**
         * Writes id, name, then the creator flag as 1 or 0, the order the parcel constructor above
         * reads back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeInt(if (isCreator) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<DogParentData> {
            override fun createFromParcel(parcel: Parcel) = DogParentData(parcel)
            override fun newArray(size: Int) = arrayOfNulls<DogParentData>(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<GetDogParentsResponse> {
        override fun createFromParcel(parcel: Parcel) = GetDogParentsResponse(parcel)
        override fun newArray(size: Int) = arrayOfNulls<GetDogParentsResponse>(size)
    }

}
