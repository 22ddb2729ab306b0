/*
 * Carries a list of ReminderItem values through a Parcel as an int count followed by each item
 * written inline, and rebuilds the list in the same order.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class CalendarRemindersResponse(
    val items: List<ReminderItem>,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalendarRemindersResponse> {
            override fun createFromParcel(parcel: Parcel): CalendarRemindersResponse {
                val size = parcel.readInt()
                val items = ArrayList<ReminderItem>(size)
                // parcelableCreator from kotlinx.parcelize fetches ReminderItem's
                // Parcelable.Creator. That creator must read exactly what item.writeToParcel
                // writes, or later items start at the wrong position.
                repeat(size) { items.add(parcelableCreator<ReminderItem>().createFromParcel(parcel)) }
                return CalendarRemindersResponse(items = items)
            }

            override fun newArray(size: Int): Array<CalendarRemindersResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(dest, flags)
        }
    }
}
