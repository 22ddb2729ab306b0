/*
 * Holds one submission record with its review, feedback and video details, and lets Android pass
 * it through a Parcel. writeToParcel writes the fields in constructor order, and Creator reads
 * them back positionally in that same order. Each nullable number and the nullable Boolean is
 * preceded by an int presence flag.
 */
package app.dogo.externalmodel.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so the class can be built with no arguments; hasNewFeedback
 * defaults to false rather than null.
 */
data class TorteTroSubmissionModel(
    val id: String = "",

    val examId: String = "",

    val timestamp: Long = 0L,

    val reviewComment: String? = null,

    val reviewTimeMs: Long? = null,

    val status: String = "",

    val videoThumbnailUrl: String = "",

    val videoUrl: String = "",

    val uploadTimeMs: Long? = null,

    val hasNewFeedback: Boolean? = false,

    val unlockTimeMs: Long? = null,

    val evaluatedByAvatar: String = "",

    val evaluatedByName: String = "",

    val userFeedbackSubmitted: Boolean = false,

    val evaluatedByEmail: String = "",

    val shareConsent: Boolean = false
) : Parcelable {

    /**
     * The order here must match the argument order in createFromParcel, since reading is purely
     * positional.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(examId)
        parcel.writeLong(timestamp)
        parcel.writeString(reviewComment)
        // A null value writes only flag 0; otherwise it writes 1 and then the value, so the reader
        // calls readLong only after seeing 1.
        if (reviewTimeMs != null) {
            parcel.writeInt(1)
            parcel.writeLong(reviewTimeMs)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(status)
        parcel.writeString(videoThumbnailUrl)
        parcel.writeString(videoUrl)
        if (uploadTimeMs != null) {
            parcel.writeInt(1)
            parcel.writeLong(uploadTimeMs)
        } else {
            parcel.writeInt(0)
        }
        // Three states are encoded: null writes 0, true writes 1 then 1, and false writes 1 then
        // 0.
        if (hasNewFeedback != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (hasNewFeedback == true) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (unlockTimeMs != null) {
            parcel.writeInt(1)
            parcel.writeLong(unlockTimeMs)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(evaluatedByAvatar)
        parcel.writeString(evaluatedByName)
        // Booleans are stored as 1 or 0 and read back as readInt() != 0.
        parcel.writeInt(if (userFeedbackSubmitted) 1 else 0)
        parcel.writeString(evaluatedByEmail)
        parcel.writeInt(if (shareConsent) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Any string field other than reviewComment that reads back as null fails the !! check and
     * throws NullPointerException.
     */
    class Creator : Parcelable.Creator<TorteTroSubmissionModel> {
        override fun createFromParcel(parcel: Parcel): TorteTroSubmissionModel {
            // Nullable values are preceded by a presence flag (0 = null)
            return TorteTroSubmissionModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TorteTroSubmissionModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TorteTroSubmissionModel> = Creator()
    }
}
