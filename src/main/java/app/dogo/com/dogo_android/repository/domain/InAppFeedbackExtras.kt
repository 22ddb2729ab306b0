package app.dogo.com.dogo_android.repository.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * What a feedback about a trainer's review is sent with: the reviewed submission and trick, the
 * trainer, the user and the review's outcome.
 */
data class InAppFeedbackExtras(
    val submissionId: String,
    val trickId: String,
    val trainerEmail: String?,
    val userId: String,
    val isPremium: Boolean,
    val isApproved: Boolean,
    val evaluatedByEmail: String?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(submissionId)
        parcel.writeString(trickId)
        parcel.writeString(trainerEmail)
        parcel.writeString(userId)
        parcel.writeInt(if (isPremium) 1 else 0)
        parcel.writeInt(if (isApproved) 1 else 0)
        parcel.writeString(evaluatedByEmail)
    }

    override fun describeContents(): Int = 0

    /** The fields as stored with the feedback; absent emails are left out. */
    fun toMap(): Map<String, Any> = listOf(
        "submissionId" to submissionId,
        "trickId" to trickId,
        "trainerEmail" to trainerEmail,
        "userId" to userId,
        "isPremium" to isPremium,
        "isApproved" to isApproved,
        "evaluatedByEmail" to evaluatedByEmail,
    ).mapNotNull { (key, value) -> value?.let { key to it } }.toMap()

    companion object CREATOR : Parcelable.Creator<InAppFeedbackExtras> {
        override fun createFromParcel(parcel: Parcel) = InAppFeedbackExtras(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<InAppFeedbackExtras?> = arrayOfNulls(size)
    }
}
