/*
 * Wraps a list of trick knowledge events and parcels it as a count followed by each event in list
 * order.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable
import app.dogo.externalmodel.model.TrickKnowledgeEvent

data class GetTrickKnowledgeResponse(
    val tricks: List<TrickKnowledgeEvent>,
) : Parcelable {

    /**
     * Reads the count, then calls TrickKnowledgeEvent.createFromParcel that many times; an empty
     * list parcels as a lone zero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            (0 until size).map { TrickKnowledgeEvent.createFromParcel(parcel) }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tricks.size)
        tricks.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GetTrickKnowledgeResponse> {
        override fun createFromParcel(parcel: Parcel) = GetTrickKnowledgeResponse(parcel)
        override fun newArray(size: Int) = arrayOfNulls<GetTrickKnowledgeResponse>(size)
    }
}
