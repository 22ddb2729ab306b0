/*
 * Carries a survey-answered flag and a list of recommended courses, and parcels them as an int
 * flag, a course count, then each course's own data. Creator reads them back in the same order and
 * hands each course to CourseSurveyRecommendations.CREATOR.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class RecommendedResponse(
    val isSurveyAnswered: Boolean = false,
    val courses: List<CourseSurveyRecommendations> = emptyList(),
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The boolean is stored as 1 or 0; on read, any nonzero value means true.
        dest.writeInt(if (isSurveyAnswered) 1 else 0)
        dest.writeInt(courses.size)
        // Each course writes into the same parcel, so the read loop below must consume exactly
        // these bytes in the same order.
        courses.forEach { it.writeToParcel(dest, flags) }
    }

    class Creator : Parcelable.Creator<RecommendedResponse> {
        override fun createFromParcel(parcel: Parcel): RecommendedResponse {
            val isAnswered = parcel.readInt() != 0
            val size = parcel.readInt()
            val list = ArrayList<CourseSurveyRecommendations>(size)
            for (i in 0 until size) {
                list.add(CourseSurveyRecommendations.CREATOR.createFromParcel(parcel))
            }
            return RecommendedResponse(
                isAnswered,
                list,
            )
        }

        override fun newArray(size: Int): Array<RecommendedResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendedResponse> = Creator()
    }
}
