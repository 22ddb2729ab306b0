/*
 * Parcelable feedback on a trick: whether it was helpful plus an optional message. Both fields are
 * written and read in one fixed order, flag first, then string.
 */
package app.dogo.externalmodel.model.requests

import android.os.Parcel
import android.os.Parcelable

data class TrickFeedbackRequest(
    val isHelpful: Boolean,
    val feedbackMessage: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is stored as 1 or 0, and createFromParcel treats any nonzero int as true.
        dest.writeInt(if (isHelpful) 1 else 0)
        // A null message is accepted here and reads back as null.
        dest.writeString(feedbackMessage)
    }

    companion object CREATOR : Parcelable.Creator<TrickFeedbackRequest> {

        override fun createFromParcel(`in`: Parcel): TrickFeedbackRequest {
            return TrickFeedbackRequest(
                `in`.readInt() != 0,
                `in`.readString(),
            )
        }

        override fun newArray(size: Int): Array<TrickFeedbackRequest?> {
            return arrayOfNulls(size)
        }
    }
}
