/*
 * Holds one video submission of a dog's trick, with its status, an optional review and the trick
 * details, and carries it through Android Parcels. writeToParcel and
 * SubmissionItemCreator.createFromParcel must stay in lockstep: fields go out and come back in one
 * fixed order. The nested ReviewData and TrickContent use their own parcel code, and a presence
 * flag guards the nullable review. equals and hashCode cover every constructor field, so an item
 * rebuilt from its parcel compares equal to the original. The derived getters read through to
 * trickContent.
 */
package app.dogo.com.dogo_android.tortetro

import android.os.Parcel
import android.os.Parcelable
import tortetro.TorteTroStatus

class TorteTroSubmissionItem(
    val dogId: String,
    val submissionId: String,
    val videoThumbnailUrl: String,
    val videoUrl: String,
    val status: TorteTroStatus,
    val submissionTimeMs: Long,
    val reviewData: TrainingFeedback.ReviewData?,
    val trickContent: TrainingFeedback.TrickContent,
    val retakable: Boolean,
    val isDeletable: Boolean,
    val hasNewFeedback: Boolean,
    val userFeedbackSubmitted: Boolean,
    val shareConsent: Boolean
) : Parcelable {

    /**
     * Falls back to the trick image when the video thumbnail is empty or only whitespace. For
     * example, " " gives trickContent.imageUrl.
     */
    val thumbnailUrl: String
        get() = if (videoThumbnailUrl.isBlank()) {
            trickContent.imageUrl
        } else {
            videoThumbnailUrl
        }

    val trickName: String
        get() = trickContent.name

    val trickId: String
        get() = trickContent.trickId

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.dogId)
        dest.writeString(this.submissionId)
        dest.writeString(this.videoThumbnailUrl)
        dest.writeString(this.videoUrl)
        // The status travels as its constant name. Renaming a TorteTroStatus constant makes
        // valueOf fail on parcels written under the old name.
        dest.writeString(this.status.name)
        dest.writeLong(this.submissionTimeMs)
        // A 0/1 marker comes before the optional review so the reader knows whether ReviewData
        // fields follow. Without it, the reader could not tell where trickContent begins.
        if (this.reviewData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.reviewData.writeToParcel(dest, flags)
        }
        // trickContent is written inline with no marker because the property is non-null.
        this.trickContent.writeToParcel(dest, flags)
        // Booleans are written as ints, 1 for true and 0 for false. The creator treats any
        // non-zero int as true.
        dest.writeInt(if (this.retakable) 1 else 0)
        dest.writeInt(if (this.isDeletable) 1 else 0)
        dest.writeInt(if (this.hasNewFeedback) 1 else 0)
        dest.writeInt(if (this.userFeedbackSubmitted) 1 else 0)
        dest.writeInt(if (this.shareConsent) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TorteTroSubmissionItem) return false

        if (dogId != other.dogId) return false
        if (submissionId != other.submissionId) return false
        if (videoThumbnailUrl != other.videoThumbnailUrl) return false
        if (videoUrl != other.videoUrl) return false
        if (status != other.status) return false
        if (submissionTimeMs != other.submissionTimeMs) return false
        if (reviewData != other.reviewData) return false
        if (trickContent != other.trickContent) return false
        if (retakable != other.retakable) return false
        if (isDeletable != other.isDeletable) return false
        if (hasNewFeedback != other.hasNewFeedback) return false
        if (userFeedbackSubmitted != other.userFeedbackSubmitted) return false
        if (shareConsent != other.shareConsent) return false

        return true
    }

    /**
     * Combines the same fields that equals compares, using the 31 multiplier, so equal items hash
     * equally. A null reviewData contributes 0.
     */
    override fun hashCode(): Int {
        var result = dogId.hashCode()
        result = 31 * result + submissionId.hashCode()
        result = 31 * result + videoThumbnailUrl.hashCode()
        result = 31 * result + videoUrl.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + submissionTimeMs.hashCode()
        result = 31 * result + (reviewData?.hashCode() ?: 0)
        result = 31 * result + trickContent.hashCode()
        result = 31 * result + retakable.hashCode()
        result = 31 * result + isDeletable.hashCode()
        result = 31 * result + hasNewFeedback.hashCode()
        result = 31 * result + userFeedbackSubmitted.hashCode()
        result = 31 * result + shareConsent.hashCode()
        return result
    }

    override fun toString(): String {
        return "TorteTroSubmissionItem(dogId=$dogId, submissionId=$submissionId, videoThumbnailUrl=$videoThumbnailUrl, videoUrl=$videoUrl, status=$status, submissionTimeMs=$submissionTimeMs, reviewData=$reviewData, trickContent=$trickContent, retakable=$retakable, isDeletable=$isDeletable, hasNewFeedback=$hasNewFeedback, userFeedbackSubmitted=$userFeedbackSubmitted, shareConsent=$shareConsent)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TorteTroSubmissionItem> = SubmissionItemCreator()
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A single mismatch shifts every
     * later read, so both sides must change together.
     */
    class SubmissionItemCreator : Parcelable.Creator<TorteTroSubmissionItem> {
        override fun createFromParcel(source: Parcel): TorteTroSubmissionItem {
            // The !! throws NullPointerException if a null string comes back, because these
            // properties are non-null.
            val dogId = source.readString()!!
            val submissionId = source.readString()!!
            val videoThumbnailUrl = source.readString()!!
            val videoUrl = source.readString()!!
            // valueOf throws IllegalArgumentException for a name that matches no
            // TorteTroStatus constant.
            val status = TorteTroStatus.valueOf(source.readString()!!)
            val submissionTimeMs = source.readLong()
            // Reads the presence marker written before reviewData. A value of 0 means no review
            // fields follow, so the next bytes belong to trickContent.
            val reviewData = if (source.readInt() != 0) {
                TrainingFeedback.ReviewData.CREATOR.createFromParcel(source)
            } else {
                null
            }
            val trickContent = TrainingFeedback.TrickContent.CREATOR.createFromParcel(source)
            val retakable = source.readInt() != 0
            val isDeletable = source.readInt() != 0
            val hasNewFeedback = source.readInt() != 0
            val userFeedbackSubmitted = source.readInt() != 0
            val shareConsent = source.readInt() != 0
            return TorteTroSubmissionItem(
                dogId = dogId,
                submissionId = submissionId,
                videoThumbnailUrl = videoThumbnailUrl,
                videoUrl = videoUrl,
                status = status,
                submissionTimeMs = submissionTimeMs,
                reviewData = reviewData,
                trickContent = trickContent,
                retakable = retakable,
                isDeletable = isDeletable,
                hasNewFeedback = hasNewFeedback,
                userFeedbackSubmitted = userFeedbackSubmitted,
                shareConsent = shareConsent,
            )
        }

        /**
         * Array factory required by the Parcelable framework. Every slot starts null.
         */
        override fun newArray(size: Int): Array<TorteTroSubmissionItem?> {
            return arrayOfNulls(size)
        }
    }
}
