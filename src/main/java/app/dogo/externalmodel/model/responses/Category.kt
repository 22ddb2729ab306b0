/*
 * Parcels a category as its event-template list followed by its title and id. The list is written
 * as a count and then each EventTemplate inline.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class Category(
    val eventTemplates: List<EventTemplate>,
    val title: String,
    val id: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel): Category {
                // Sections reads a Category inline through this creator. If this read order and
                // the write order below fall out of step, the reminder count that follows in a
                // Sections parcel is read from the wrong position.
                val size = parcel.readInt()
                val eventTemplates = ArrayList<EventTemplate>(size)
                repeat(size) { eventTemplates.add(EventTemplate.CREATOR.createFromParcel(parcel)) }
                return Category(
                    eventTemplates = eventTemplates,
                    title = parcel.readString()!!,
                    id = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Example: two templates give the int 2, then both templates' fields, then title, then id.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(eventTemplates.size)
        for (template in eventTemplates) {
            template.writeToParcel(dest, flags)
        }
        dest.writeString(title)
        dest.writeString(id)
    }
}
