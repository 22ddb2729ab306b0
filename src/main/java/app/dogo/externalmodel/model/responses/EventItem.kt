/*
 * Holds one event's start and optional end time, text, colours, icon and ids, and flattens it into
 * an Android Parcel. createFromParcel must read the fields in exactly the order writeToParcel
 * writes them, because the parcel carries no field names.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class EventItem(
    val eventTimeMs: Long,
    val endTimeMs: Long? = null,
    val title: String,
    val note: String? = "",
    val borderColorHex: String? = null,
    val backgroundColorHex: String,
    val iconUrl: String,
    val id: String,
    val typeId: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(eventTimeMs)
        // writeLong cannot carry null, so an int flag comes first: 0 means no end time, and 1 is
        // followed by the value, as with 5000 written as 1 then 5000.
        if (endTimeMs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(endTimeMs)
        }
        parcel.writeString(title)
        // Nullable strings go through writeString unchanged and are read back without !!.
        parcel.writeString(note)
        parcel.writeString(borderColorHex)
        parcel.writeString(backgroundColorHex)
        parcel.writeString(iconUrl)
        parcel.writeString(id)
        parcel.writeString(typeId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EventItem> {
        override fun createFromParcel(parcel: Parcel): EventItem {
            // Non-null string fields are read with !!, so a parcel holding null for any of them
            // throws here.
            return EventItem(
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<EventItem?> {
            return arrayOfNulls(size)
        }
    }
}
