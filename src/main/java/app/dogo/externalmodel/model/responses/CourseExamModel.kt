/*
 * Carries optional certificate PDF and image URLs across parcels; both are written as plain
 * strings, so a null round-trips as null and the reader needs no presence flag.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class CourseExamModel(val certificatePdfUrl: String? = null, val certificateImageUrl: String? = null) : Parcelable {

   override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(certificatePdfUrl)
      dest.writeString(certificateImageUrl)
   }

   override fun describeContents(): Int = 0

   companion object CREATOR : Parcelable.Creator<CourseExamModel> {
      /**
       * Reads must follow the write order: the PDF URL first, then the image URL.
       */
      override fun createFromParcel(parcel: Parcel): CourseExamModel = CourseExamModel(
         parcel.readString(),
         parcel.readString()
      )
      override fun newArray(size: Int): Array<CourseExamModel?> = arrayOfNulls(size)
   }
}
