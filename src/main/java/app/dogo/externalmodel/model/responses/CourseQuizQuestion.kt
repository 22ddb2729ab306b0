/*
 * Identifies a quiz question by its id and quiz id plus a timestamp, and copies those fields to
 * and from a parcel in a fixed order: id, quizId, timestamp.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class CourseQuizQuestion(val id: String = "",
                              val quizId: String = "",
                              val timestamp: Long = 0) : Parcelable {

   override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(id)
      dest.writeString(quizId)
      dest.writeLong(timestamp)
   }

   override fun describeContents(): Int = 0

   companion object CREATOR : Parcelable.Creator<CourseQuizQuestion> {
      /**
       * Both strings are non-null-asserted, so a null in either slot throws NullPointerException.
       */
      override fun createFromParcel(parcel: Parcel): CourseQuizQuestion = CourseQuizQuestion(
         parcel.readString()!!,
         parcel.readString()!!,
         parcel.readLong()
      )
      override fun newArray(size: Int): Array<CourseQuizQuestion?> = arrayOfNulls(size)
   }
}
