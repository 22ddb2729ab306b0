/*
 * Holds two optional URLs for a course certificate and copies them through an Android Parcel, the
 * PDF URL first and the image URL second.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class CoursesCertificateModel(
    val certificatePdfUrl: String? = null,
    val certificateImageUrl: String? = null,
) : Parcelable {

    /**
     * writeString accepts null, so absent URLs survive the round trip as null without a separate
     * flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(certificatePdfUrl)
        parcel.writeString(certificateImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoursesCertificateModel> {
        /**
         * Reads the two strings in write order; swapping them would exchange the URLs.
         */
        override fun createFromParcel(parcel: Parcel): CoursesCertificateModel {
            return CoursesCertificateModel(
                parcel.readString(),
                parcel.readString(),

                )
        }

        override fun newArray(size: Int): Array<CoursesCertificateModel?> {
            return arrayOfNulls(size)
        }
    }
}
