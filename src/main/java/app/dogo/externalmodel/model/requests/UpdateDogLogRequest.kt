/*
 * Holds a log event update: a type, a start time, an optional end time, a note and image ids.
 * writeToParcel writes these fields in a fixed order, and CREATOR reads them back in exactly that
 * order, so any new field must be added at the same position in both.
 */
package app.dogo.externalmodel.model.requests

import android.os.Parcel
import android.os.Parcelable

data class UpdateDogLogRequest(
    val type: String,
    val eventTimeMs: Long,
    val eventEndTimeMs: Long?,
    val note: String?,
    val imageIds: List<String>?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeLong(eventTimeMs)
        // The nullable Long is written as a presence flag followed by the value only when present.
        // A null end time writes just 0, while 1500 writes 1 and then 1500.
        if (eventEndTimeMs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(eventEndTimeMs)
        }
        dest.writeString(note)
        // A null list survives the round trip, because createStringArrayList returns null for a
        // list written as null.
        dest.writeStringList(imageIds)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateDogLogRequest> =
            object : Parcelable.Creator<UpdateDogLogRequest> {
                override fun createFromParcel(parcel: Parcel): UpdateDogLogRequest =
                    UpdateDogLogRequest(
                        type = parcel.readString()!!,
                        eventTimeMs = parcel.readLong(),
                        eventEndTimeMs = if (parcel.readInt() == 0) null else parcel.readLong(),
                        note = parcel.readString(),
                        imageIds = parcel.createStringArrayList(),
                    )

                override fun newArray(size: Int): Array<UpdateDogLogRequest?> = arrayOfNulls(size)
            }
    }
}
