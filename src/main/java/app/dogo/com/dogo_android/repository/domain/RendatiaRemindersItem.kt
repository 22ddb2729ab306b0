/*
 * Describes one reminder for a dog: the weekdays it applies to, a start and end time, a repeat
 * interval and an on/off flag. The item can be written to and rebuilt from an Android Parcel. It
 * can also be checked for clashes with another reminder, which requires a match on both days and
 * time window.
 */
package app.dogo.com.dogo_android.repository.domain

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.util.ReminderWeekdays
import app.dogo.com.dogo_android.util.extensionfunction.overlaps
import java.util.concurrent.TimeUnit

/**
 * [reminderId] - Represents an id of a reminder. If the id is blank the item is considered empty.
 */
data class RendatiaRemindersItem(
    val reminderId: String,
    val dogId: String,
    val weekdays: ReminderWeekdays,
    var startTime: String,
    var endTime: String,
    val repeatIntervalMs: Long,
    var isActive: Boolean = false,
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them, so any change to one order must be
     * mirrored in the other.
     */
    companion object CREATOR : Parcelable.Creator<RendatiaRemindersItem> {
        override fun createFromParcel(parcel: Parcel): RendatiaRemindersItem {
            return RendatiaRemindersItem(
                reminderId = parcel.readString()!!,
                dogId = parcel.readString()!!,
                weekdays = ReminderWeekdays.CREATOR.createFromParcel(parcel),
                startTime = parcel.readString()!!,
                endTime = parcel.readString()!!,
                repeatIntervalMs = parcel.readLong(),
                isActive = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<RendatiaRemindersItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Two reminders overlap only when they share a weekday and their time ranges overlap. The
     * ranges are built from the raw strings, so their bounds compare in text order.
     */
    fun doesOverlap(otherItem: RendatiaRemindersItem): Boolean {
        val thisInterval = startTime..endTime
        val otherInterval = otherItem.startTime..otherItem.endTime
        val overlapsDays = weekdays.overlaps(otherItem.weekdays)

        val isTimesOverlapping = thisInterval.overlaps(otherInterval, false)
        return isTimesOverlapping && overlapsDays
    }

    /**
     * Repeat interval in whole minutes, truncated, so 90_000 ms gives 1.
     */
    val intervalMinutes: Long
        get() = TimeUnit.MILLISECONDS.toMinutes(repeatIntervalMs)

    fun isEmpty(): Boolean {
        return reminderId.isBlank()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reminderId)
        parcel.writeString(dogId)
        weekdays.writeToParcel(parcel, flags)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeLong(repeatIntervalMs)
        parcel.writeInt(if (isActive) 1 else 0)
    }
}
