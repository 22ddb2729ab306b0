/*
 * Holds a single status string, which defaults to "completed", and writes it to a Parcel as one
 * string that the Creator reads back.
 */
package app.dogo.externalmodel.model.requests

import android.os.Parcel
import android.os.Parcelable

data class CompleteEventRequest(
    val status: String = "completed"
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
    }

    class Creator : Parcelable.Creator<CompleteEventRequest> {
        override fun createFromParcel(parcel: Parcel): CompleteEventRequest {
            // The read value is forced non-null, so a parcel holding a null string throws instead
            // of building the request.
            return CompleteEventRequest(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CompleteEventRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompleteEventRequest> = Creator()
    }
}
