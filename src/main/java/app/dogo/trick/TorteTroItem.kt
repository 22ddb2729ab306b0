/*
 * Describes one trick's entry for a dog: its status, an optional submission and an optional unlock
 * time. Its helpers prefer the submission's data and fall back to the trick content. It is
 * parcelled field by field, and the nullable submission and unlock time each get a 0/1 int flag
 * first. ItemCreator reads the same sequence back, so write and read order must stay aligned.
 */
package app.dogo.trick

import android.os.Parcel
import android.os.Parcelable

data class TorteTroItem(
    val dogId: String,
    val status: TorteTroStatus,
    val submission: TorteTroSubmission?,
    val trickContent: TrickContent,
    val unlockTimeMs: Long?
) : Parcelable {

    fun getTrickName(): String {
        return trickContent.name
    }

    fun getTrickId(): String {
        return trickContent.trickId
    }

    fun getThumbnailUrl(): String? {
        // Example: a submission with a blank video thumbnail yields the trick's image URL through
        // TorteTroSubmission.getThumbnailUrl. With no submission, trickContent.imageUrl is
        // returned directly.
        return submission?.getThumbnailUrl() ?: trickContent.imageUrl
    }
    
    fun getVideoUrl(): String {
        // Returns an empty string, not null, when there is no submission.
        return submission?.videoUrl ?: ""
    }

    fun isFeedbackReady(): Boolean {
        // A pending status suppresses feedback even when hasNewFeedback is set.
        return submission != null && submission.hasNewFeedback && status != TorteTroStatus.PENDING;
    }


    fun getSubmissionId(): String? {
        return submission?.submissionId
    }

    fun hasSubmission(): Boolean {
        return submission != null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dogId)
        dest.writeString(status.name)

        if (submission == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            submission.writeToParcel(dest, flags)
        }

        trickContent.writeToParcel(dest, flags)

        if (unlockTimeMs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(unlockTimeMs)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TorteTroItem> = ItemCreator()
    }

    class ItemCreator : Parcelable.Creator<TorteTroItem> {
        override fun createFromParcel(parcel: Parcel): TorteTroItem {
            return TorteTroItem(
                parcel.readString()!!,
                TorteTroStatus.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else TorteTroSubmission.CREATOR.createFromParcel(parcel),
                TrickContent.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<TorteTroItem?> {
            return arrayOfNulls(size)
        }
    }
}
