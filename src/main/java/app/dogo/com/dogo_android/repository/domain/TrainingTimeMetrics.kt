/*
 * Carries today's training time and the all-time total, both in seconds, across a Parcel.
 */
package app.dogo.com.dogo_android.repository.domain

import android.os.Parcel
import android.os.Parcelable

data class TrainingTimeMetrics(
    val todayTrainingTimeSeconds: Long,
    val totalTrainingTimeSeconds: Long
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The reader takes the two longs in this same order, so swapping these writes would
        // silently exchange the today and total values.
        dest.writeLong(todayTrainingTimeSeconds)
        dest.writeLong(totalTrainingTimeSeconds)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrainingTimeMetrics> {
        override fun createFromParcel(parcel: Parcel): TrainingTimeMetrics {
            return TrainingTimeMetrics(
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<TrainingTimeMetrics?> {
            return arrayOfNulls(size)
        }
    }
}
