/*
 * Serializes a workout session and its trick entries through Android Parcels. The session writes a
 * count followed by each trick's fields inline, and its Creator reads the count and then rebuilds
 * each entry through the nested trick CREATOR, in the same order.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable model of a workout session: the list of tricks to train.
 */
data class WorkoutSessionModel(
    val workout: List<WorkoutTrickModel>
) : Parcelable {

    data class WorkoutTrickModel(
        val trickId: String,
        val knowledge: Int,
        val lastTrainedTimeMs: Long
    ) : Parcelable {

        /**
         * Write order (string, int, long) must match the read order in createFromParcel below.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(trickId)
            parcel.writeInt(knowledge)
            parcel.writeLong(lastTrainedTimeMs)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<WorkoutTrickModel> {
            override fun createFromParcel(parcel: Parcel): WorkoutTrickModel {
                // The !! throws if the parcel holds a null string at this position.
                return WorkoutTrickModel(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<WorkoutTrickModel?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<WorkoutTrickModel> = Creator()
        }

    }

    class Creator : Parcelable.Creator<WorkoutSessionModel> {
        override fun createFromParcel(parcel: Parcel): WorkoutSessionModel {
            // The count written first by writeToParcel; an empty session reads 0 and yields an
            // empty list.
            val size = parcel.readInt()
            val list = ArrayList<WorkoutTrickModel>(size)
            for (i in 0 until size) {
                val trick = WorkoutTrickModel.CREATOR.createFromParcel(parcel)
                list.add(trick)
            }
            return WorkoutSessionModel(list)
        }

        override fun newArray(size: Int): Array<WorkoutSessionModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkoutSessionModel> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Tricks carry no per-item markers, so the reader relies on this count, e.g. 3 followed by
        // three string/int/long groups.
        parcel.writeInt(workout.size)
        for (t in workout) {
            t.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
