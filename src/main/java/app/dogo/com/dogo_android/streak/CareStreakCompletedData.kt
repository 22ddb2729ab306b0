/*
 * Bundles a streak result (whether it was achieved, the CareStreak, time metrics, an optional dog
 * name and three display flags) into one Parcelable. The nested CareStreak and TrainingTimeMetrics
 * are written with their own writeToParcel and read back with their CREATORs on the same Parcel,
 * so their data sits inline between the surrounding fields.
 */
package app.dogo.com.dogo_android.streak

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.repository.domain.TrainingTimeMetrics

data class CareStreakCompletedData(
    val wasStreakAchieved: Boolean,
    val streak: CareStreak,
    private val timeMetrics: TrainingTimeMetrics,
    val dogName: String?,
    val isNewStreaksEnabled: Boolean,
    val isStreakGoalSelectAvailable: Boolean,
    val shouldShowLorneZo: Boolean,
) : Parcelable {
    /**
     * Each nested creator consumes its own fields from the shared parcel position, so these calls
     * must stay in this order for dogName to be read from the right place.
     */
    constructor(parcel: Parcel) : this(
        wasStreakAchieved = parcel.readInt() != 0,
        streak = CareStreak.CREATOR.createFromParcel(parcel),
        timeMetrics = TrainingTimeMetrics.CREATOR.createFromParcel(parcel),
        dogName = parcel.readString(),
        isNewStreaksEnabled = parcel.readInt() != 0,
        isStreakGoalSelectAvailable = parcel.readInt() != 0,
        shouldShowLorneZo = parcel.readInt() != 0,
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeInt(if (wasStreakAchieved) 1 else 0)
        streak.writeToParcel(parcel, flags)
        timeMetrics.writeToParcel(parcel, flags)
        // writeString accepts null, and readString gives null back for it, so a missing dog name
        // survives the round trip.
        parcel.writeString(dogName)
        parcel.writeInt(if (isNewStreaksEnabled) 1 else 0)
        parcel.writeInt(if (isStreakGoalSelectAvailable) 1 else 0)
        parcel.writeInt(if (shouldShowLorneZo) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CareStreakCompletedData> {
        override fun createFromParcel(parcel: Parcel) = CareStreakCompletedData(parcel)

        override fun newArray(size: Int): Array<CareStreakCompletedData?> = arrayOfNulls(size)
    }
}
