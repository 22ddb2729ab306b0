/*
 * Wraps a single flag saying whether a certificate is unlocked and passes it through an Android
 * Parcel as an int.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class CoursesCertificateTriggerResponse(
    val certificateUnlocked: Boolean = false,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel has no boolean write here, so the value is stored as 1 for true or 0 for false.
        parcel.writeInt(if (certificateUnlocked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoursesCertificateTriggerResponse> {
        override fun createFromParcel(parcel: Parcel): CoursesCertificateTriggerResponse {
            // Any nonzero int reads back as true, so only a stored 0 gives false.
            return CoursesCertificateTriggerResponse(
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CoursesCertificateTriggerResponse?> {
            return arrayOfNulls(size)
        }
    }
}
