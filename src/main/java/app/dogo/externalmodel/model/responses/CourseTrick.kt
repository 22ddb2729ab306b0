/*
 * Parcels a trick's progress record (id, status string and timestamp) for handing between Android
 * components. Defaults of empty strings and 0 let it be built with no arguments.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class CourseTrick(
    val id: String = "",
    val trickStatus: String = "",
    val timestamp: Long = 0L
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(trickStatus)
        parcel.writeLong(timestamp)
    }

    companion object CREATOR : Parcelable.Creator<CourseTrick> {
        /**
         * Reads in write order: string, string, long. The non-null asserts match writeToParcel,
         * which only writes the non-null properties.
         */
        override fun createFromParcel(parcel: Parcel): CourseTrick {
            return CourseTrick(
                id = parcel.readString()!!,
                trickStatus = parcel.readString()!!,
                timestamp = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<CourseTrick?> {
            return arrayOfNulls(size)
        }
    }
}
