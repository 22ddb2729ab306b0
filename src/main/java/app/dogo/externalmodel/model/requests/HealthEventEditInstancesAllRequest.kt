/*
 * Holds a required start time plus an optional new time, title, notes, image strings, period type
 * and notification period type, and copies them to and from an Android Parcel. The write and read
 * sides share one fixed field order, so a field added to one must be added to the other at the
 * same position.
 */
package app.dogo.externalmodel.model.requests

import android.os.Parcel
import android.os.Parcelable

data class HealthEventEditInstancesAllRequest(
    val startTimeMs: Long,
    val newEventTime: Long?,
    val title: String?,
    val notes: String?,
    val images: List<String> = listOf(),
    val periodType: String?,
    val notificationPeriodType: String?,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // startTimeMs is non-null, so it goes first with no flag and is read back by the first
        // readLong.
        dest.writeLong(startTimeMs)
        // Flag 0 marks null; flag 1 is followed by the value itself.
        if (newEventTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(newEventTime)
        }
        dest.writeString(title)
        dest.writeString(notes)
        dest.writeStringList(images)
        dest.writeString(periodType)
        dest.writeString(notificationPeriodType)
    }

    class Creator : Parcelable.Creator<HealthEventEditInstancesAllRequest> {
        override fun createFromParcel(parcel: Parcel): HealthEventEditInstancesAllRequest {
            return HealthEventEditInstancesAllRequest(
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()!!,
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<HealthEventEditInstancesAllRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HealthEventEditInstancesAllRequest> = Creator()
    }
}
