/*
 * Makes a request to save trick knowledge Parcelable by hand. writeToParcel writes trickId, then
 * trickStatus, then an int marker followed by any feedback fields, and Creator reads them back in
 * that same order.
 */
package app.dogo.externalmodel.model.requests

import android.os.Parcel
import android.os.Parcelable

data class SaveTrickKnowledgeRequest(
    val trickId: String,
    val trickStatus: String?,
    val feedback: TrickFeedbackRequest? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(trickId)
        dest.writeString(trickStatus)
        // The marker tells the reader whether feedback's fields follow: 0 means none and 1 means
        // present.
        if (feedback == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            feedback.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<SaveTrickKnowledgeRequest> {
        /**
         * The reads must mirror the write order. A non-zero marker hands the parcel to
         * TrickFeedbackRequest's creator.
         */
        override fun createFromParcel(parcel: Parcel): SaveTrickKnowledgeRequest = SaveTrickKnowledgeRequest(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.let { TrickFeedbackRequest.CREATOR.createFromParcel(parcel) },
        )

        override fun newArray(size: Int): Array<SaveTrickKnowledgeRequest?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SaveTrickKnowledgeRequest> = Creator()
    }
}
