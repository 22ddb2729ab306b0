/*
 * A dog log event is copied into a Parcel and back by hand. writeToParcel and
 * CREATOR.createFromParcel must use exactly the same field order, or every later field is read at
 * the wrong position.
 */
package app.dogo.externalmodel.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One logged event of a dog, as the backend stores it.
 */
data class DogLogModel(
    val id: String,
    val type: String,
    val eventTimeMs: Long,
    val eventEndTimeMs: Long? = null,
    val note: String? = null,
    val imageIds: List<String>? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeLong(eventTimeMs)
        // Long? has no direct Parcel writer. writeValue stores a type tag with the value, so a
        // missing end time comes back as null rather than zero.
        parcel.writeValue(eventEndTimeMs)
        parcel.writeString(note)
        parcel.writeStringList(imageIds)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DogLogModel> {
        /**
         * id and type are non-null properties, so their reads assert non-null. note and imageIds
         * may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = DogLogModel(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readValue(Long::class.java.classLoader) as Long?,
            parcel.readString(),
            parcel.createStringArrayList(),
        )

        override fun newArray(size: Int): Array<DogLogModel?> = arrayOfNulls(size)
    }
}
