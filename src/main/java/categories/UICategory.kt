/*
 * Parcelable form of a category that holds its event types, title and id.
 */
package categories

import android.os.Parcel
import android.os.Parcelable

data class UICategory(
    val types: List<EventType>,
    val title: String,
    val id: String
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    val n = types.size
    dest.writeInt(n)
    for (i in 0 until n) {
      // Each type's fields are written inline with no class name, so reading must call
      // EventType.CREATOR directly and cannot use readParcelable.
      types[i].writeToParcel(dest, flags)
    }
    dest.writeString(title)
    dest.writeString(id)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<UICategory> = object : Parcelable.Creator<UICategory> {
      override fun createFromParcel(source: Parcel): UICategory {
        val n = source.readInt()
        val list = mutableListOf<EventType>()
        for (i in 0 until n)
          list += EventType.CREATOR.createFromParcel(source)
        // Title is read before id to match the write order, so a category with two types reads 2,
        // then both types, then these strings.
        return UICategory(list, source.readString()!!, source.readString()!!)
      }

      override fun newArray(size: Int): Array<UICategory?> = arrayOfNulls(size)
    }
  }
}
