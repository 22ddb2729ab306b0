/*
 * Carries one weight reading as a Parcelable: the weight in kilograms, a millisecond timestamp and
 * an optional period type. writeToParcel and the Parcel constructor must handle these three fields
 * in the same order.
 */
package app.dogo.externalmodel.model.requests

import android.os.Parcel
import android.os.Parcelable

data class WeightEventRequest(
    val kilograms: Double,
    val weightDateTimeMs: Long,
    val periodType: String?
) : Parcelable {
    /**
     * Reads the double, then the long, then the string, matching writeToParcel. A null periodType
     * comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readLong(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(kilograms)
        dest.writeLong(weightDateTimeMs)
        dest.writeString(periodType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WeightEventRequest> {
        override fun createFromParcel(parcel: Parcel): WeightEventRequest {
            return WeightEventRequest(parcel)
        }

        override fun newArray(size: Int): Array<WeightEventRequest?> {
            return arrayOfNulls(size)
        }
    }
}
