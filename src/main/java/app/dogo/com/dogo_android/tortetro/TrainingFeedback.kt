/*
 * Defines the review and trick models nested inside submission items, each a Parcelable with a
 * companion CREATOR. Each class writes its fields in constructor order, and its nested creator
 * reads them back in the same order with matching types. TorteTroSubmissionItem calls these
 * writers and CREATORs inline while parcelling itself, so a field added here also shifts every
 * read after it in that outer parcel. equals and hashCode cover all fields of each class.
 */
package app.dogo.com.dogo_android.tortetro

import android.os.Parcel
import android.os.Parcelable

/**
 * Groups the parcelable feedback models that TorteTroSubmissionItem nests.
 */
object TrainingFeedback {

    /**
     * Holds a reviewer's comment, review time, identity fields and approval flag.
     * TorteTroSubmissionItem keeps it as nullable and guards it with a presence marker.
     */
    class ReviewData(
        val reviewComment: String,
        val reviewTimeMs: Long,
        val evaluatedByAvatar: String,
        val evaluatedByName: String,
        val evaluatedByEmail: String,
        val isApproved: Boolean
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(reviewComment)
            dest.writeLong(reviewTimeMs)
            dest.writeString(evaluatedByAvatar)
            dest.writeString(evaluatedByName)
            dest.writeString(evaluatedByEmail)
            // The approval flag goes out as 1 or 0. ReviewDataCreator treats any non-zero int as
            // true.
            dest.writeInt(if (isApproved) 1 else 0)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReviewData) return false

            if (reviewComment != other.reviewComment) return false
            if (reviewTimeMs != other.reviewTimeMs) return false
            if (evaluatedByAvatar != other.evaluatedByAvatar) return false
            if (evaluatedByName != other.evaluatedByName) return false
            if (evaluatedByEmail != other.evaluatedByEmail) return false
            if (isApproved != other.isApproved) return false

            return true
        }

        /**
         * Uses the same fields as equals, combined with the 31 multiplier, so equal reviews hash
         * equally.
         */
        override fun hashCode(): Int {
            var result = reviewComment.hashCode()
            result = 31 * result + reviewTimeMs.hashCode()
            result = 31 * result + evaluatedByAvatar.hashCode()
            result = 31 * result + evaluatedByName.hashCode()
            result = 31 * result + evaluatedByEmail.hashCode()
            result = 31 * result + isApproved.hashCode()
            return result
        }

        override fun toString(): String {
            return "ReviewData(reviewComment=$reviewComment, reviewTimeMs=$reviewTimeMs, evaluatedByAvatar=$evaluatedByAvatar, evaluatedByName=$evaluatedByName, evaluatedByEmail=$evaluatedByEmail, isApproved=$isApproved)"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ReviewData> = ReviewDataCreator()
        }

        class ReviewDataCreator : Parcelable.Creator<ReviewData> {
            /**
             * Reads in write order: a string, a Long, three strings, then the flag int. Changing
             * either side alone corrupts every later field, including the trickContent that
             * follows in the outer parcel.
             */
            override fun createFromParcel(source: Parcel): ReviewData {
                // The !! throws if a null string was read, because these properties are non-null.
                val reviewComment = source.readString()!!
                val reviewTimeMs = source.readLong()
                val evaluatedByAvatar = source.readString()!!
                val evaluatedByName = source.readString()!!
                val evaluatedByEmail = source.readString()!!
                val isApproved = source.readInt() != 0
                return ReviewData(
                    reviewComment = reviewComment,
                    reviewTimeMs = reviewTimeMs,
                    evaluatedByAvatar = evaluatedByAvatar,
                    evaluatedByName = evaluatedByName,
                    evaluatedByEmail = evaluatedByEmail,
                    isApproved = isApproved,
                )
            }

            /**
             * Every slot in the returned array starts null.
             */
            override fun newArray(size: Int): Array<ReviewData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds the trick's id, image, name, optional description, submission instructions and time
     * limit. TorteTroSubmissionItem also reads its image, name and id through derived getters.
     */
    class TrickContent(
        val trickId: String,
        val imageUrl: String,
        val name: String,
        val description: String?,
        val submissionInstructions: String,
        val submissionTimeLimit: Int
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(trickId)
            dest.writeString(imageUrl)
            dest.writeString(name)
            // Parcel.writeString accepts null and readString returns it, so the nullable
            // description needs no presence marker.
            dest.writeString(description)
            dest.writeString(submissionInstructions)
            // An Int here, unlike the Long submissionTimeLimitSec in TorteTroUploadItem. It
            // is read back with readInt.
            dest.writeInt(submissionTimeLimit)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TrickContent) return false

            if (trickId != other.trickId) return false
            if (imageUrl != other.imageUrl) return false
            if (name != other.name) return false
            if (description != other.description) return false
            if (submissionInstructions != other.submissionInstructions) return false
            if (submissionTimeLimit != other.submissionTimeLimit) return false

            return true
        }

        override fun hashCode(): Int {
            var result = trickId.hashCode()
            result = 31 * result + imageUrl.hashCode()
            result = 31 * result + name.hashCode()
            // description.hashCode() resolves to Kotlin's nullable hashCode extension, which gives
            // 0 for null, so a missing description hashes without throwing.
            result = 31 * result + description.hashCode()
            result = 31 * result + submissionInstructions.hashCode()
            result = 31 * result + submissionTimeLimit.hashCode()
            return result
        }

        override fun toString(): String {
            return "TrickContent(trickId=$trickId, imageUrl=$imageUrl, name=$name, description=$description, submissionInstructions=$submissionInstructions, submissionTimeLimit=$submissionTimeLimit)"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TrickContent> = TrickContentCreator()
        }

        class TrickContentCreator : Parcelable.Creator<TrickContent> {
            override fun createFromParcel(source: Parcel): TrickContent {
                // Reads in write order: five strings, then one int. Only description skips the !!,
                // matching its nullable property.
                val trickId = source.readString()!!
                val imageUrl = source.readString()!!
                val name = source.readString()!!
                val description = source.readString()
                val submissionInstructions = source.readString()!!
                // Uses readInt to match the writeInt above. Reading a Long would consume bytes
                // that belong to whatever follows in the outer parcel.
                val submissionTimeLimit = source.readInt()
                return TrickContent(
                    trickId = trickId,
                    imageUrl = imageUrl,
                    name = name,
                    description = description,
                    submissionInstructions = submissionInstructions,
                    submissionTimeLimit = submissionTimeLimit,
                )
            }

            /**
             * Every slot in the returned array starts null.
             */
            override fun newArray(size: Int): Array<TrickContent?> {
                return arrayOfNulls(size)
            }
        }
    }

}
