/*
 * Holds one named overview section of a course and flattens it into a Parcel as three strings, id,
 * name and content, which CREATOR reads back in the same order.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class CourseShellOverviewSection(
    val id: String,
    val name: String,
    val content: String,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CourseShellOverviewSection> {
        /**
         * Each readString is asserted non-null, so a null in any of the three slots throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): CourseShellOverviewSection = CourseShellOverviewSection(
            id = parcel.readString()!!,
            name = parcel.readString()!!,
            content = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<CourseShellOverviewSection?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(content)
    }
}
