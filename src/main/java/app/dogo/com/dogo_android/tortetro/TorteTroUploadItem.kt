/*
 * Carries the trick details and time limit needed to start an upload for one dog, as a Parcelable.
 * writeToParcel writes the six fields in constructor order, and UploadItemCreator reads them back
 * in that same order with matching types, so the two must change together. equals and hashCode
 * compare all six fields, so an item rebuilt from a parcel equals the one that was written.
 */
package app.dogo.com.dogo_android.tortetro

import android.os.Parcel
import android.os.Parcelable

class TorteTroUploadItem(
    val dogId: String,
    val trickId: String,
    val trickDescription: String,
    val trickName: String,
    val trickImageUrl: String,
    val submissionTimeLimitSec: Long
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes five strings and then a Long. The creator matches this with five readString calls and
     * one readLong.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dogId)
        parcel.writeString(trickId)
        parcel.writeString(trickDescription)
        parcel.writeString(trickName)
        parcel.writeString(trickImageUrl)
        parcel.writeLong(submissionTimeLimitSec)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TorteTroUploadItem) return false

        if (dogId != other.dogId) return false
        if (trickId != other.trickId) return false
        if (trickDescription != other.trickDescription) return false
        if (trickName != other.trickName) return false
        if (trickImageUrl != other.trickImageUrl) return false
        if (submissionTimeLimitSec != other.submissionTimeLimitSec) return false

        return true
    }

    /**
     * Combines the same fields equals compares, using the 31 multiplier, so equal items share a
     * hash.
     */
    override fun hashCode(): Int {
        var result = dogId.hashCode()
        result = 31 * result + trickId.hashCode()
        result = 31 * result + trickDescription.hashCode()
        result = 31 * result + trickName.hashCode()
        result = 31 * result + trickImageUrl.hashCode()
        result = 31 * result + submissionTimeLimitSec.hashCode()
        return result
    }

    override fun toString(): String {
        return "TorteTroUploadItem(dogId=$dogId, trickId=$trickId, trickDescription=$trickDescription, trickName=$trickName, trickImageUrl=$trickImageUrl, submissionTimeLimitSec=$submissionTimeLimitSec)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TorteTroUploadItem> = UploadItemCreator()
    }

    class UploadItemCreator : Parcelable.Creator<TorteTroUploadItem> {
        override fun createFromParcel(source: Parcel): TorteTroUploadItem {
            // Each !! throws if a null string was read, because every string property here is
            // non-null.
            val dogId = source.readString()!!
            val trickId = source.readString()!!
            val trickDescription = source.readString()!!
            val trickName = source.readString()!!
            val trickImageUrl = source.readString()!!
            val submissionTimeLimitSec = source.readLong()
            return TorteTroUploadItem(
                dogId = dogId,
                trickId = trickId,
                trickDescription = trickDescription,
                trickName = trickName,
                trickImageUrl = trickImageUrl,
                submissionTimeLimitSec = submissionTimeLimitSec,
            )
        }

        /**
         * Every slot in the returned array starts null until the framework fills it.
         */
        override fun newArray(size: Int): Array<TorteTroUploadItem?> {
            return arrayOfNulls(size)
        }
    }
}
