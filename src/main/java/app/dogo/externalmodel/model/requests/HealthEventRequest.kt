/*
 * Holds the fields for a new event (a start time, optional title and notes, image strings and
 * three required type strings) and copies them to and from an Android Parcel. writeToParcel and
 * createFromParcel share one fixed field order.
 */
package app.dogo.externalmodel.model.requests

import android.os.Parcel
import android.os.Parcelable

data class HealthEventRequest(
    val startTimeMs: Long,
    val title: String? = null,
    val notes: String? = null,
    val images: List<String> = listOf(),
    val eventType: String,
    val periodType: String,
    val notificationPeriodType: String,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(startTimeMs)
        // title and notes may be null; writeString encodes null itself, so no flag is needed.
        dest.writeString(title)
        dest.writeString(notes)
        dest.writeStringList(images)
        // These three are non-null, which keeps the reader's !! checks from failing on a parcel
        // this class wrote.
        dest.writeString(eventType)
        dest.writeString(periodType)
        dest.writeString(notificationPeriodType)
    }

    class Creator : Parcelable.Creator<HealthEventRequest> {
        override fun createFromParcel(parcel: Parcel): HealthEventRequest {
            return HealthEventRequest(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<HealthEventRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HealthEventRequest> = Creator()
    }
}
