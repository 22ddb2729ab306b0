/*
 * Holds one selectable calendar type as an id plus a selection flag. It is Parcelable: id is
 * written first, then isSelected as 1 or 0, and both are read back in that order.
 */
package app.dogo.com.dogo_android.feature.calendar.event.data

import android.os.Parcel
import android.os.Parcelable

data class CalendarTypeData(
    val id: String,
    val isSelected: Boolean,
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order; a null id string throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CalendarTypeData> {
        override fun createFromParcel(parcel: Parcel) =
            CalendarTypeData(parcel)

        override fun newArray(size: Int): Array<CalendarTypeData?> =
            arrayOfNulls(size)
    }
}
