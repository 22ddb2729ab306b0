/*
 * Wraps a single URL string and makes it Parcelable, so the Parcel constructor reads back the one
 * string that writeToParcel writes.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class StripeManagementResponse(
    val url: String
) : Parcelable {
    /**
     * url is non-null, so a null string in this slot makes the !! throw a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StripeManagementResponse> {
        override fun createFromParcel(parcel: Parcel): StripeManagementResponse {
            return StripeManagementResponse(parcel)
        }

        override fun newArray(size: Int): Array<StripeManagementResponse?> {
            return arrayOfNulls(size)
        }
    }
}
