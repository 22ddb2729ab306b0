/*
 * Parcelable record of one trick for one dog: its status, an optional submission, the trick
 * content and an optional unlock time. The derived getters read the submission first and fall back
 * to the trick content where one is given. Parcelling is written by hand, and TorteTroItemCreator
 * reads the fields back in the same order, using int presence flags for the two nullable fields.
 */
package app.dogo.com.dogo_android.tortetro

import android.os.Parcel
import android.os.Parcelable
import tortetro.TorteTroStatus

data class TorteTroItem(
    val dogId: String,
    val status: TorteTroStatus,
    val submission: TorteTroSubmissionItem?,
    val trickContent: TrainingFeedback.TrickContent,
    private val unlockTimeMs: Long?,
) : Parcelable {

    /**
     * Gives the submission's thumbnail URL when a submission has one, otherwise the trick's image
     * URL.
     */
    val title: String?
        get() = submission?.thumbnailUrl ?: trickContent.imageUrl

    /**
     * True only when hasNewFeedback is true and the status is not PENDING. For example, new
     * feedback with PENDING gives false. With no submission, or with hasNewFeedback false or null,
     * the result is also false.
     */
    val isReviewed: Boolean
        get() = submission?.hasNewFeedback?.takeIf { it }?.let { status != TorteTroStatus.PENDING } ?: false

    val submissionId: String?
        get() = submission?.submissionId

    val hasSubmission: Boolean
        get() = submission != null

    val trickName: String
        get() = trickContent.name

    val trickDescription: String
        get() = trickContent.trickId

    val trickId: String
        get() = trickContent.trickId

    /**
     * Gives the submission's video URL, or an empty string when there is no submission or no URL.
     */
    val submissionNotes: String
        get() = submission?.videoUrl.orEmpty()

    /**
     * Field order must match TorteTroItemCreator exactly. Each nullable field is preceded
     * by an int, 0 for null and 1 for present. The reader treats any non-zero value as present.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dogId)
        // Stored by enum name; valueOf throws on read if that name no longer exists in
        // TorteTroStatus.
        parcel.writeString(status.name)
        if (submission == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The submission's bytes follow its flag inline, so the reader must consume them
            // before it reads the trick content.
            submission.writeToParcel(parcel, flags)
        }
        trickContent.writeToParcel(parcel, flags)
        if (unlockTimeMs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(unlockTimeMs)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TorteTroItem> = TorteTroItemCreator()
    }

    class TorteTroItemCreator : Parcelable.Creator<TorteTroItem> {
        override fun createFromParcel(parcel: Parcel): TorteTroItem = TorteTroItem(
            parcel.readString()!!,
            TorteTroStatus.valueOf(parcel.readString()!!),
            when (parcel.readInt()) {
                0 -> null
                else -> TorteTroSubmissionItem.CREATOR.createFromParcel(parcel)
            },
            TrainingFeedback.TrickContent.CREATOR.createFromParcel(parcel),
            when (parcel.readInt()) {
                0 -> null
                else -> parcel.readLong()
            },
        )
        override fun newArray(size: Int): Array<TorteTroItem?> = arrayOfNulls(size)
    }
}
