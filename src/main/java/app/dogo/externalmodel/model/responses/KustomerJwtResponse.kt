/*
 * Wraps one jwt string so it can pass through an Android Parcel: writeToParcel stores the string,
 * and the Parcel constructor, called from CREATOR, reads it back.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class KustomerJwtResponse(
    val jwt: String
) : Parcelable {

    /**
     * The non-null assertion throws NullPointerException if the parcel holds null here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jwt)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<KustomerJwtResponse> {
        override fun createFromParcel(parcel: Parcel): KustomerJwtResponse {
            return KustomerJwtResponse(parcel)
        }

        override fun newArray(size: Int): Array<KustomerJwtResponse?> {
            return arrayOfNulls(size)
        }
    }
}
