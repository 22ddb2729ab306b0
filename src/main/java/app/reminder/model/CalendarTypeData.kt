/*
 * Carries an id and a selection flag through Android parcels, with value equality on both fields;
 * CREATOR rebuilds instances in the order writeToParcel writes them.
 */
package app.reminder.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents calendar type selection data for calendar components.
 */
class CalendarTypeData(
    val id: String,
    val isSelected: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The flag is stored as 1 or 0, and reading maps any nonzero int to true.
        dest.writeInt(if (isSelected) 1 else 0)
    }

    class CalendarTypeDataCreator : Parcelable.Creator<CalendarTypeData> {
        override fun createFromParcel(parcel: Parcel): CalendarTypeData {
            // A null id read from the parcel throws from the non-null assertion.
            return CalendarTypeData(
                id = parcel.readString()!!,
                isSelected = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CalendarTypeData?> = arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalendarTypeData) return false
        return id == other.id && isSelected == other.isSelected
    }

    override fun hashCode(): Int = id.hashCode() * 31 + isSelected.hashCode()

    override fun toString(): String = "CalendarTypeData(id=$id, isSelected=$isSelected)"

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where Android's parcel code looks for
         * it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarTypeData> = CalendarTypeDataCreator()
    }
}
