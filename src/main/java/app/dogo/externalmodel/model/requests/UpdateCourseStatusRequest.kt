/*
 * Carries a map of string keys to string values and flattens it into a Parcel as an entry count
 * followed by alternating key and value strings. createFromParcel reads that layout back in the
 * same order, so the two methods must change together.
 */
package app.dogo.externalmodel.model.requests

import android.os.Parcel
import android.os.Parcelable

data class UpdateCourseStatusRequest(val courses: Map<String, String>) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateCourseStatusRequest> =
            object : Parcelable.Creator<UpdateCourseStatusRequest> {
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): UpdateCourseStatusRequest {
                    // The count comes first because writeToParcel writes courses.size before any
                    // entry. For example, two courses are written as 2, key1, value1, key2,
                    // value2.
                    val size = parcel.readInt()
                    // LinkedHashMap keeps entries in the order they were read from the parcel,
                    // which is the map's iteration order at write time.
                    val map = LinkedHashMap<String?, String?>(size)
                    for (i in 0 until size) {
                        val key = parcel.readString()
                        val value = parcel.readString()
                        map[key] = value
                    }
                    // The cast is unchecked, so the map's entries are not checked against the
                    // non-null types here.
                    return UpdateCourseStatusRequest(map as Map<String, String>)
                }

                override fun newArray(size: Int): Array<UpdateCourseStatusRequest?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(courses.size)
        for (entry in courses) {
            dest.writeString(entry.key)
            dest.writeString(entry.value)
        }
    }
}
