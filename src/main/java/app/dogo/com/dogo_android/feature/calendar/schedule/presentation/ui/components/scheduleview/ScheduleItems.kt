package app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview

import android.os.Parcel
import android.os.Parcelable

/**
 * What a calendar day shows in its schedule. Times are milliseconds from the day's local midnight.
 */
sealed class ScheduleItems {

    /**
     * One logged event on a day, as the mapper builds it from an event item. [endTimeMillis] is
     * null for an event with no end.
     */
    data class ScheduleEvent(
        val id: String,
        val title: String,
        val endTimeMillis: Long?,
        val startFromTimeMillis: Long,
        val typeId: String,
        val tagStyle: TagStyle,
    ) : ScheduleItems(), Parcelable {

        data class TagStyle(
            val iconUrl: String,
            val backgroundColorHex: String,
            val borderColorHex: String?,
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(title)
            dest.writeValue(endTimeMillis)
            dest.writeLong(startFromTimeMillis)
            dest.writeString(typeId)
            dest.writeString(tagStyle.iconUrl)
            dest.writeString(tagStyle.backgroundColorHex)
            dest.writeString(tagStyle.borderColorHex)
        }

        companion object CREATOR : Parcelable.Creator<ScheduleEvent> {
            override fun createFromParcel(parcel: Parcel): ScheduleEvent =
                ScheduleEvent(
                    id = parcel.readString()!!,
                    title = parcel.readString()!!,
                    endTimeMillis = parcel.readValue(Long::class.java.classLoader) as Long?,
                    startFromTimeMillis = parcel.readLong(),
                    typeId = parcel.readString()!!,
                    tagStyle = TagStyle(parcel.readString()!!, parcel.readString()!!, parcel.readString()),
                )

            override fun newArray(size: Int): Array<ScheduleEvent?> = arrayOfNulls(size)
        }
    }
}
