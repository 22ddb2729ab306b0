/*
 * Parcels a calendar type's id together with whether it is selected.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class CalendarTypeContent(
    val id: String,
    val isSelected: Boolean,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalendarTypeContent> {
            // The id is asserted non-null. Any non-zero int reads back as selected, though
            // writeToParcel only ever emits 1 or 0.
            override fun createFromParcel(parcel: Parcel): CalendarTypeContent =
                CalendarTypeContent(
                    id = parcel.readString()!!,
                    isSelected = parcel.readInt() != 0,
                )

            override fun newArray(size: Int): Array<CalendarTypeContent?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(if (isSelected) 1 else 0)
    }
}
