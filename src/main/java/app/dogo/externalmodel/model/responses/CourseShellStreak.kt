/*
 * Carries a course streak entry (id, day count, image, type) between Android components through a
 * Parcel. writeToParcel and the CREATOR must touch the same four fields in the same order (string,
 * int, string, string), or every later read is misaligned.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class CourseShellStreak(
    val id: String,
    val days: Int,
    val image: String,
    val type: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CourseShellStreak> {
        /**
         * Reads fields in write order; each non-null assert throws if a string slot held null.
         */
        override fun createFromParcel(parcel: Parcel): CourseShellStreak {
            return CourseShellStreak(
                id = parcel.readString()!!,
                days = parcel.readInt(),
                image = parcel.readString()!!,
                type = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CourseShellStreak?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(days)
        parcel.writeString(image)
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0
}
