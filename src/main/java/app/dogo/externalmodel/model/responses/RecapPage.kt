/*
 * Holds the display fields of one recap page and writes them to an Android Parcel as six strings
 * in declaration order; CREATOR rebuilds the page by reading them back in that same order.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class RecapPage(
    val id: String,
    val imageUrl: String,
    val colorScheme: String,
    val labelText: String?,
    val headerText: String,
    val descriptionText: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(imageUrl)
        parcel.writeString(colorScheme)
        parcel.writeString(labelText)
        parcel.writeString(headerText)
        parcel.writeString(descriptionText)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecapPage> {
            // The reads must stay in the order used by writeToParcel. Only labelText may come back
            // null; the other five reads are asserted non-null with !!.
            override fun createFromParcel(parcel: Parcel) = RecapPage(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<RecapPage>(size)
        }
    }
}
