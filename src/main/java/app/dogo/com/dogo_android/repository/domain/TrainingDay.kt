/*
 * Holds one day's training duration in seconds and a status string so they can cross a Parcel.
 */
package app.dogo.com.dogo_android.repository.domain

import android.os.Parcel
import android.os.Parcelable

data class TrainingDay(val durationSec: Long = 0, val status: String = "") : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(durationSec)
        dest.writeString(status)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TrainingDay> {
        /**
         * Reads the long first and then the string, matching writeToParcel; a null status string
         * makes the non-null assertion throw.
         */
        override fun createFromParcel(parcel: Parcel): TrainingDay = TrainingDay(parcel.readLong(), parcel.readString()!!)
        override fun newArray(size: Int): Array<TrainingDay?> = arrayOfNulls(size)
    }
}
