/*
 * Holds an optional new time, title, notes, image strings and notification period type, and copies
 * them to and from an Android Parcel. writeToParcel and Creator.createFromParcel must walk the
 * fields in the same order, since a Parcel carries no field names; CREATOR exposes the Creator
 * where the platform expects it.
 */
package app.dogo.externalmodel.model.requests

import android.os.Parcel
import android.os.Parcelable

data class HealthEventEditInstanceRequest(
    val newEventTime: Long?,
    val title: String?,
    val notes: String?,
    val images: List<String> = listOf(),
    val notificationPeriodType: String?,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A nullable Long is written after a 0/1 presence flag: null writes only 0, while 1500
        // writes 1 then 1500.
        if (newEventTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(newEventTime)
        }
        dest.writeString(title)
        dest.writeString(notes)
        dest.writeStringList(images)
        dest.writeString(notificationPeriodType)
    }

    class Creator : Parcelable.Creator<HealthEventEditInstanceRequest> {
        override fun createFromParcel(parcel: Parcel): HealthEventEditInstanceRequest {
            return HealthEventEditInstanceRequest(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()!!,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<HealthEventEditInstanceRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HealthEventEditInstanceRequest> = Creator()
    }
}
