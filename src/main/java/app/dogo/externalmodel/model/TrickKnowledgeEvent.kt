/*
 * A trick id and its status tag are copied into a Parcel as two strings in that order.
 * createFromParcel reads them back in the same order and asserts that both are non-null, matching
 * the non-null properties.
 */
package app.dogo.externalmodel.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One trick's knowledge status for a dog, as a status tag.
 */
data class TrickKnowledgeEvent(
    val trickId: String,
    val trickStatus: String,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(trickId)
        parcel.writeString(trickStatus)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TrickKnowledgeEvent> {
        override fun createFromParcel(parcel: Parcel) =
            TrickKnowledgeEvent(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<TrickKnowledgeEvent?> = arrayOfNulls(size)
    }
}
