package app.dogo.com.dogo_android.repository.domain

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.tricks.items.TrickItem

/**
 * The tricks of a dog's daily workout, in the order they are trained.
 */
data class WorkoutSession(
    val trainingDog: String = "",
    val trainingTricksList: List<TrickItem> = emptyList(),
) : Parcelable {
    /** A session that holds tricks to train is open to the dog. */
    val isWorkoutSessionUnlocked: Boolean
        get() = trainingTricksList.isNotEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(trainingDog)
        parcel.writeTypedList(trainingTricksList)
    }

    override fun describeContents(): Int = 0

    companion object {
        fun createEmpty(dogId: String): WorkoutSession = WorkoutSession(trainingDog = dogId)

        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkoutSession> {
            override fun createFromParcel(parcel: Parcel) = WorkoutSession(
                parcel.readString()!!,
                parcel.createTypedArrayList(TrickItem.CREATOR)!!,
            )

            override fun newArray(size: Int): Array<WorkoutSession?> = arrayOfNulls(size)
        }
    }
}
