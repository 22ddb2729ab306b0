/*
 * Carries a streak day count and the time in milliseconds it was last updated, and packs both into
 * a Parcel that CREATOR can rebuild.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class StreakDays(
    val days: Int = 0,
    val lastUpdateTimeMs: Long
) : Parcelable {
    /**
     * Reads the int, then the long, in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(days)
        parcel.writeLong(lastUpdateTimeMs)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StreakDays> {
        override fun createFromParcel(parcel: Parcel) = StreakDays(parcel)

        override fun newArray(size: Int) = arrayOfNulls<StreakDays?>(size)
    }
}
