/*
 * Holds a course's progress (timestamps, percentage, per-unit progress, exams and certificate) and
 * flattens it into a parcel by hand. writeToParcel and createFromParcel form a pair whose field
 * order and markers must match exactly: optional values get an int flag, maps get a size followed
 * by key/value entries, and nested models delegate to their own writeToParcel and CREATOR.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

data class CourseProgressModel(
    val id: String,
    val startTimeMs: Long? = null,
    val pauseTimeMs: Long? = null,
    val completeTimeMs: Long? = null,
    val graduationTimeMs: Long? = null,
    val completionPercentage: Int = 0,
    val units: Map<String, CourseUnitProgressModel> = emptyMap(),
    val exams: Map<String, TorteTroModel?> = emptyMap(),
    val certificate: CoursesCertificateModel?
) : Parcelable {

   override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(id)
      // Nullable longs use a presence flag: null writes just 0, while 1500 writes 1 then 1500,
      // which the reader's readInt() == 0 check undoes.
      startTimeMs.let { value -> if (value == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(value) } }
      pauseTimeMs.let { value -> if (value == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(value) } }
      completeTimeMs.let { value -> if (value == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(value) } }
      graduationTimeMs.let { value -> if (value == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(value) } }
      dest.writeInt(completionPercentage)
      // The count comes first so the reader knows how many key/value pairs to consume; an empty
      // map writes only 0.
      dest.writeInt(units.size)
      units.forEach { (key, value) ->
         dest.writeString(key)
         value.writeToParcel(dest, flags)
      }
      dest.writeInt(exams.size)
      exams.forEach { (key, value) ->
         dest.writeString(key)
         // Exam values may be null, so each one gets its own 0/1 flag after its key, unlike unit
         // values, which are always written in full.
         if (value == null) dest.writeInt(0) else {
            dest.writeInt(1)
            value.writeToParcel(dest, flags)
         }
      }
      certificate.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); it.writeToParcel(dest, flags) } }
   }

   override fun describeContents(): Int = 0

   companion object CREATOR : Parcelable.Creator<CourseProgressModel> {
      // Map keys are taken as read from the parcel, without a null check.
      @Suppress("UNCHECKED_CAST")
      override fun createFromParcel(parcel: Parcel): CourseProgressModel = CourseProgressModel(
         parcel.readString()!!,
         if (parcel.readInt() == 0) null else parcel.readLong(),
         if (parcel.readInt() == 0) null else parcel.readLong(),
         if (parcel.readInt() == 0) null else parcel.readLong(),
         if (parcel.readInt() == 0) null else parcel.readLong(),
         parcel.readInt(),
         parcel.readInt().let { size -> LinkedHashMap<String?, CourseUnitProgressModel>(size).apply {
            // LinkedHashMap keeps entries in the order they were written, and its initial capacity
            // is the size read from the parcel.
            repeat(size) { put(parcel.readString(), CourseUnitProgressModel.CREATOR.createFromParcel(parcel)) }
         } } as Map<String, CourseUnitProgressModel>,
         parcel.readInt().let { size ->
            LinkedHashMap<String?, TorteTroModel?>(size).apply {
               repeat(size) {
                  val key = parcel.readString()
                  val value = if (parcel.readInt() == 0) null else TorteTroModel.CREATOR.createFromParcel(parcel)
                  put(key, value)
               }
            }
         } as Map<String, TorteTroModel?>,
         if (parcel.readInt() == 0) null else CoursesCertificateModel.CREATOR.createFromParcel(parcel)
      )
      override fun newArray(size: Int): Array<CourseProgressModel?> = arrayOfNulls(size)
   }
}
