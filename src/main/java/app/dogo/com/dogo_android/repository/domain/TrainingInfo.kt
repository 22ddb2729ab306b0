/*
 * Bundles a user's streak counts, keyed training days and total training time so they can cross a
 * Parcel. writeToParcel and createFromParcel must mirror each other field for field, with the map
 * sent as a count followed by key and TrainingDay pairs.
 */
package app.dogo.com.dogo_android.repository.domain

import android.os.Parcel
import android.os.Parcelable

data class TrainingInfo(
    val userId: String,
    val currentStreak: Int,
    val longestStreak: Int,
    val trainingDays: Map<String, TrainingDay>,
    val totalTrainingTimeSec: Long
) :
    Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeInt(currentStreak)
        dest.writeInt(longestStreak)
        // The size goes first so the reader knows how many key and day pairs to consume before the
        // final total.
        dest.writeInt(trainingDays.size)
        trainingDays.forEach { (key, value) ->
            dest.writeString(key)
            value.writeToParcel(dest, flags)
        }
        dest.writeLong(totalTrainingTimeSec)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrainingInfo> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): TrainingInfo {
            return TrainingInfo(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                mutableMapOf<String?, TrainingDay>().apply {
                    repeat(parcel.readInt()) {
                        val key = parcel.readString()
                        // Each day's fields are read inline from the same parcel, right after its
                        // key, in the order TrainingDay wrote them.
                        val value = TrainingDay.createFromParcel(parcel)
                        put(key, value)
                    }
                } as Map<String, TrainingDay>,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<TrainingInfo?> {
            return arrayOfNulls(size)
        }
    }
}
