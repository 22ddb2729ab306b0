/*
 * Models whether reminders are off or recur for a category, and each case is made parcelable by
 * its own CREATOR. The singleton case writes only an integer marker, and its creator reads past
 * that marker and returns the same object.
 */
package categories

import android.os.Parcel
import android.os.Parcelable

sealed class ReminderType : Parcelable {
  object NoReminders : ReminderType() {
    @JvmField
    val CREATOR: Parcelable.Creator<NoReminders> =
        object : Parcelable.Creator<NoReminders> {
          override fun createFromParcel(source: Parcel): NoReminders {
            // Skips the marker written by writeToParcel
            source.readInt()
            return NoReminders
          }

          override fun newArray(size: Int): Array<NoReminders?> = arrayOfNulls(size)
        }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }
  }

  data class RecurringReminders(
      val categoryId: String
  ) : ReminderType() {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      // The category id is the whole payload, and the creator reads it back and throws if it comes
      // back null.
      dest.writeString(categoryId)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<RecurringReminders> =
          object : Parcelable.Creator<RecurringReminders> {
            override fun createFromParcel(source: Parcel) = RecurringReminders(source.readString()!!)

            override fun newArray(size: Int): Array<RecurringReminders?> = arrayOfNulls(size)
          }
    }
  }
}
