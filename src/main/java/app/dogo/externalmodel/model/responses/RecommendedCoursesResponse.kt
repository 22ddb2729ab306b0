/*
 * Holds course recommendations plus a flag for whether the survey was answered, and writes them to
 * a Parcel by hand. The layout is the flag as an int, then the course count followed by each
 * course, then an optional shells list. CREATOR reads the same layout back in the same order.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class RecommendedCoursesResponse(
    val isSurveyAnswered: Boolean = false,
    val courses: List<CourseSurveyRecommendations> = emptyList(),
    val courseShells: List<CourseShellModel>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isSurveyAnswered) 1 else 0)
        parcel.writeInt(courses.size)
        courses.forEach { it.writeToParcel(parcel, flags) }
        // A 0/1 marker keeps null apart from an empty list. For example, null writes just 0, while
        // an empty list writes 1 and then a count of 0.
        if (courseShells == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(courseShells.size)
            courseShells.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecommendedCoursesResponse> {
            override fun createFromParcel(parcel: Parcel) = RecommendedCoursesResponse(
                parcel.readInt() != 0,
                parcel.readInt().let { n ->
                    List(n) { CourseSurveyRecommendations.CREATOR.createFromParcel(parcel) }
                },
                if (parcel.readInt() == 0) null
                else parcel.readInt().let { n ->
                    List(n) { CourseShellModel.CREATOR.createFromParcel(parcel) }
                }
            )

            override fun newArray(size: Int) =
                arrayOfNulls<RecommendedCoursesResponse>(size)
        }
    }
}
