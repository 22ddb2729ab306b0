/*
 * Represents one uploaded trick video with its status, an optional review and several flags.
 * writeToParcel emits, in order: the strings, the status name, the time, a 0/1 presence flag
 * followed by ReviewData's fields when present, the trick content, and five boolean ints.
 * SubmissionCreator reads the same order, so changing one side without the other misaligns every
 * later field.
 */
package app.dogo.trick

import android.os.Parcel
import android.os.Parcelable

data class TorteTroSubmission(
    val dogId: String,
    val submissionId: String,
    val videoThumbnailUrl: String,
    val videoUrl: String,
    val status: TorteTroStatus,
    val submissionTimeMs: Long,
    val reviewData: ReviewData?,
    val trickContent: TrickContent,
    val retakable: Boolean,
    val isDeletable: Boolean,
    val hasNewFeedback: Boolean,
    val userFeedbackSubmitted: Boolean,
    val shareConsent: Boolean
) : Parcelable {

    fun getTrickName(): String {
        return trickContent.name
    }

    fun getTrickId(): String {
        return trickContent.trickId
    }

    fun getThumbnailUrl(): String {
        // Blank means empty or whitespace only. For example, "  " falls back to the trick's image
        // URL.
        return if (videoThumbnailUrl.isBlank()) trickContent.imageUrl
        else videoThumbnailUrl
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dogId)
        dest.writeString(submissionId)
        dest.writeString(videoThumbnailUrl)
        dest.writeString(videoUrl)
        // Stored as the enum name. On read, valueOf throws IllegalArgumentException if that name
        // no longer exists.
        dest.writeString(status.name)
        dest.writeLong(submissionTimeMs)

        if (reviewData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // ReviewData writes no flag of its own, so this int is the only record of whether a
            // review is absent.
            reviewData.writeToParcel(dest, flags)
        }

        trickContent.writeToParcel(dest, flags)
        // Each boolean is written as the int 1 or 0. On read, any non-zero int is true.
        dest.writeInt(if (retakable) 1 else 0)
        dest.writeInt(if (isDeletable) 1 else 0)

        dest.writeInt(if (hasNewFeedback) 1 else 0)
        dest.writeInt(if (userFeedbackSubmitted) 1 else 0)
        dest.writeInt(if (shareConsent) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TorteTroSubmission> = SubmissionCreator()
    }

    class SubmissionCreator : Parcelable.Creator<TorteTroSubmission> {
        /**
         * A null string read for any of the five string reads throws NullPointerException through
         * !!.
         */
        override fun createFromParcel(parcel: Parcel): TorteTroSubmission {
            return TorteTroSubmission(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                TorteTroStatus.valueOf(parcel.readString()!!),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else ReviewData.CREATOR.createFromParcel(parcel),
                TrickContent.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TorteTroSubmission?> {
            return arrayOfNulls(size)
        }
    }
}
