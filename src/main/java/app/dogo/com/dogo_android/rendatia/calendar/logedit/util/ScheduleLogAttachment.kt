/*
 * Holds an attachment's id, URL and creation time in milliseconds and moves it through an Android
 * Parcel by hand: writeToParcel writes the three fields in order, and CREATOR must read them back
 * in that same order.
 */
package app.dogo.com.dogo_android.rendatia.calendar.logedit.util

import android.os.Parcel
import android.os.Parcelable

data class ScheduleLogAttachment(
    val id: String,
    val url: String,
    val createTimeMs: Long,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(id)
        dest.writeString(url)
        dest.writeLong(createTimeMs)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleLogAttachment> =
            object : Parcelable.Creator<ScheduleLogAttachment> {
                override fun createFromParcel(parcel: Parcel): ScheduleLogAttachment =
                    ScheduleLogAttachment(
                        id = parcel.readString()!!,
                        url = parcel.readString()!!,
                        createTimeMs = parcel.readLong(),
                    )

                override fun newArray(size: Int): Array<ScheduleLogAttachment?> = arrayOfNulls(size)
            }
    }
}
