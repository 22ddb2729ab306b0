/*
 * Parcels a per-course survey recommendation: whether the course is recommended, plus an optional
 * duration in days. The Boolean and the nullable Int are both encoded as plain ints, so
 * createFromParcel must read them in exactly the order writeToParcel writes them.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class CourseSurveyRecommendations(
    val courseId: String,
    val isRecommended: Boolean,
    val durationDays: Int?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CourseSurveyRecommendations> {
        override fun createFromParcel(parcel: Parcel): CourseSurveyRecommendations {
            return CourseSurveyRecommendations(
                courseId = parcel.readString()!!,
                isRecommended = parcel.readInt() != 0,
                durationDays = if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<CourseSurveyRecommendations?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(courseId)
        // The Boolean becomes 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (isRecommended) 1 else 0)
        val duration = durationDays
        // A null duration is written as a single 0 flag; otherwise flag 1 followed by the value
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(duration)
        }
    }
}
