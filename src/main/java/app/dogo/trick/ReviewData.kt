/*
 * Holds one review of a submission and copies it through an Android Parcel. writeToParcel emits
 * the fields in constructor order, and ReviewDataCreator reads them back in that same order, so
 * both sides must change together.
 */
package app.dogo.trick

import android.os.Parcel
import android.os.Parcelable

data class ReviewData(
    val reviewComment: String,
    val reviewTimeMs: Long,
    val evaluatedByAvatar: String,
    val evaluatedByName: String,
    val evaluatedByEmail: String,
    val isApproved: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reviewComment)
        dest.writeLong(reviewTimeMs)
        dest.writeString(evaluatedByAvatar)
        dest.writeString(evaluatedByName)
        dest.writeString(evaluatedByEmail)

        // The flag is sent as an int, 1 for true and 0 for false. On read, any non-zero value
        // counts as approved.
        dest.writeInt(if (isApproved) 1 else 0);
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewData> = ReviewDataCreator()

    }

    class ReviewDataCreator : Parcelable.Creator<ReviewData> {
        override fun newArray(size: Int): Array<ReviewData?> {
            return arrayOfNulls(size)
        }

        /**
         * No presence flag is read here. TorteTroSubmission writes and reads that flag
         * around this call.
         */
        override fun createFromParcel(parcel: Parcel): ReviewData {
            return ReviewData(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
             );
        }
    }
}
