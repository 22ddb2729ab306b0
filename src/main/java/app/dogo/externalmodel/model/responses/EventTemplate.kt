/*
 * Holds an event template, made of its ordered layout components plus icon, title and id, and
 * moves it through an Android Parcel. createFromParcel rebuilds the list by calling
 * Component.CREATOR the written number of times, then reads the three strings, so both sides must
 * keep this order.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class EventTemplate(
    val layoutComponents: List<Component>,
    val iconUrl: String,
    val title: String,
    val id: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size first, then each component written inline without a null marker
        parcel.writeInt(layoutComponents.size)
        for (component in layoutComponents) {
            component.writeToParcel(parcel, flags)
        }
        parcel.writeString(iconUrl)
        parcel.writeString(title)
        parcel.writeString(id)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EventTemplate> {
        override fun createFromParcel(parcel: Parcel): EventTemplate {
            // If this count differs from the components actually written, the strings after them
            // are read from the wrong position.
            val size = parcel.readInt()
            val layoutComponents = ArrayList<Component>(size)
            for (i in 0 until size) {
                layoutComponents.add(Component.CREATOR.createFromParcel(parcel))
            }
            return EventTemplate(
                layoutComponents,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<EventTemplate?> {
            return arrayOfNulls(size)
        }
    }
}
