/*
 * Parcelable article reference: writeToParcel emits the id then the timestamp, and CREATOR reads
 * them back in that same order.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class CourseArticle(val id: String = "", val timestamp: Long = 0) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeLong(timestamp)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CourseArticle> {
        /**
         * A null id read from the parcel throws NullPointerException at the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel): CourseArticle = CourseArticle(
            parcel.readString()!!,
            parcel.readLong()
        )
        override fun newArray(size: Int): Array<CourseArticle?> = arrayOfNulls(size)
    }
}
