/*
 * Carries course progress keyed by string, a streaks model and an optional list of course shells,
 * and moves them through an Android Parcel. The write side and the CREATOR read side share one
 * fixed layout, so a field added to one must be added at the same position in the other.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable
import app.dogo.externalmodel.model.responses.DogStreakResponse.RendatiaStreaksModel

data class CoursesAndStreakResponse(
    val courses: Map<String, CourseProgressModel?> = mapOf(),
    val rendatiaStreaks: RendatiaStreaksModel = RendatiaStreaksModel(),
    val courseShells: List<CourseShellModel>? = null,
) : Parcelable {

    /**
     * Writes courses, then rendatiaStreaks, then courseShells. createFromParcel must read them in
     * this same sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Courses are written as a count, then a key and a 1/0 presence flag per entry, with the
        // value's data only after a 1.
        parcel.writeInt(courses.size)
        courses.forEach { (key, value) ->
            parcel.writeString(key)
            if (value != null) {
                parcel.writeInt(1)
                value.writeToParcel(parcel, flags)
            } else {
                parcel.writeInt(0)
            }

        }
        // Streaks are never null, so they are written with no flag and the reader calls their
        // creator directly.
        rendatiaStreaks.writeToParcel(parcel, flags)
        // The flag keeps null apart from an empty list: null writes 0, while an empty list writes
        // 1 then 0.
        if (courseShells != null) {
            parcel.writeInt(1)
            parcel.writeInt(courseShells.size)
            courseShells.forEach { it.writeToParcel(parcel, flags) }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoursesAndStreakResponse> {
        override fun createFromParcel(parcel: Parcel): CoursesAndStreakResponse {
            // Arguments are positional, so their order must match the constructor: courses,
            // streaks, then shells.
            return CoursesAndStreakResponse(
                LinkedHashMap<String, CourseProgressModel?>().apply {
                    repeat(parcel.readInt()) {
                        put(
                            parcel.readString().orEmpty(),
                            parcel.takeIf { it.readInt() != 0 }
                                ?.let { CourseProgressModel.CREATOR.createFromParcel(it) }
                        )
                    }
                },
                RendatiaStreaksModel.CREATOR.createFromParcel(parcel),
                parcel.takeIf { it.readInt() != 0 }
                    ?.let {
                        // it is the same parcel, so the count read here is the one written right
                        // after the flag.
                        ArrayList<CourseShellModel>().apply {
                            repeat(it.readInt()) { add(CourseShellModel.CREATOR.createFromParcel(parcel)) }
                        }
                    },
            )
        }

        override fun newArray(size: Int): Array<CoursesAndStreakResponse?> {
            return arrayOfNulls(size)
        }
    }


}
