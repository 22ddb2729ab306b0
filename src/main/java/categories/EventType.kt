/*
 * Carries an event type's icon URL, title, id and layout components through Android parcels.
 * writeToParcel and the CREATOR must use the same field order: three strings, a component count,
 * then each component as a parcelable.
 */
package categories

import android.os.Parcel
import android.os.Parcelable
import app.reminder.model.Component

data class EventType(
    val iconUrl: String,
    val title: String,
    val id: String,
    val layoutComponents: List<Component>
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(iconUrl)
    dest.writeString(title)
    dest.writeString(id)
    dest.writeInt(layoutComponents.size)
    layoutComponents.forEach { dest.writeParcelable(it,flags) }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<EventType> = object : Parcelable.Creator<EventType> {
      override fun createFromParcel(source: Parcel): EventType {
        val iconUrl = source.readString()
        val title = source.readString()
        val id = source.readString()

        // The count written before the components says how many to read back, so a parcel with two
        // components holds 2 followed by both of them.
        val n = source.readInt()
        val components = mutableListOf<Component>()
        for (i in 0 until n) {
          components += source.readParcelable<Component>(EventType::class.java.classLoader)!!
        }
        return EventType(iconUrl!!, title!!, id!!, components)
      }

      override fun newArray(size: Int): Array<EventType?> = arrayOfNulls(size)
    }
  }
}
