/*
 * Bundles a dog id, a trick id, the trick's description, name and image, and a submission time
 * limit in seconds. It is parcelled as five strings followed by one long, and UploadItemCreator
 * reads them back in the same order. There are no nullable fields, so no presence flags are
 * written.
 */
package app.dogo.trick

import android.os.Parcel
import android.os.Parcelable

data class TorteTroUploadItem(
    val dogId: String,
    val trickId: String,
    val trickDescription: String,
    val trickName: String,
    val trickImageUrl: String,
    val submissionTimeLimitSec: Long
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dogId)
        dest.writeString(trickId)
        dest.writeString(trickDescription)
        dest.writeString(trickName)
        dest.writeString(trickImageUrl)
        dest.writeLong(submissionTimeLimitSec)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TorteTroUploadItem> = UploadItemCreator()
    }

    class UploadItemCreator : Parcelable.Creator<TorteTroUploadItem> {
        override fun createFromParcel(parcel: Parcel): TorteTroUploadItem {
            return TorteTroUploadItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<TorteTroUploadItem?> {
            return arrayOfNulls(size)
        }
    }
}
