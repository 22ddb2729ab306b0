/*
 * Flattens a course-progress map and an optional list of course shells into a Parcel, then
 * rebuilds them in the same order. writeToParcel and CREATOR.createFromParcel must stay symmetric.
 * Each field is written as a count or a 0/1 presence flag, followed by the nested models' own
 * parcel data.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class CoursesResponse(
    val courses: Map<String, CourseProgressModel?> = emptyMap(),
    val courseShells: List<CourseShellModel>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(courses.size)
        // Each entry is written as its key, then a 0/1 flag, then the model only when the flag is
        // 1, so null map values survive the round trip.
        for ((key, value) in courses) {
            parcel.writeString(key)
            parcel.writeInt(if (value != null) 1 else 0)
            if (value != null) {
                value.writeToParcel(parcel, flags)
            }
        }

        // The flag keeps a null list apart from an empty one: null writes just 0, while an empty
        // list writes 1 and then a size of 0.
        parcel.writeInt(if (courseShells != null) 1 else 0)
        if (courseShells != null) {
            parcel.writeInt(courseShells.size)
            for (item in courseShells) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CoursesResponse> {
        override fun createFromParcel(parcel: Parcel): CoursesResponse {
            val coursesSize = parcel.readInt()
            val courses = mutableMapOf<String, CourseProgressModel?>()
            for (i in 0 until coursesSize) {
                val key = parcel.readString()!!
                val hasValue = parcel.readInt() != 0
                val value = if (hasValue) CourseProgressModel.createFromParcel(parcel) else null
                courses[key] = value
            }
            val courseShellsSize = parcel.readInt()
            var courseShells: MutableList<CourseShellModel>? = null
            // The int read above is the presence flag written by writeToParcel; the list size is
            // the next int.
            if (courseShellsSize != 0) {
                val size = parcel.readInt()
                courseShells = mutableListOf()
                for (i in 0 until size) {
                    courseShells.add(CourseShellModel.createFromParcel(parcel))
                }
            }
            return CoursesResponse(courses, courseShells)
        }

        override fun newArray(size: Int): Array<CoursesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
