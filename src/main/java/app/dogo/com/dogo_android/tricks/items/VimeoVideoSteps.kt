/*
 * Carries a video URL, an image URL and an optional ratio through an Android Parcel, writing the
 * fields in the order createFromParcel reads them.
 */
package app.dogo.com.dogo_android.tricks.items

import android.os.Parcel
import android.os.Parcelable

data class VimeoVideoSteps(val videoUrl: String = "", val imageUrl: String = "", val ratio: Double? = null):
    Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(videoUrl)
        dest.writeString(imageUrl)
        // An int flag of 0 means there is no ratio and the double is left out; 1 means a double
        // follows, and the reader checks the flag before reading it.
        if (ratio == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(ratio)
        }
    }

    companion object CREATOR: Parcelable.Creator<VimeoVideoSteps> {

        override fun createFromParcel(parcel: Parcel): VimeoVideoSteps {
            return VimeoVideoSteps(parcel.readString(), parcel.readString(), if(parcel.readInt() == 0) null else parcel.readDouble())
        }

        override fun newArray(size: Int): Array<VimeoVideoSteps?> {
            return arrayOfNulls(size)
        }
    }
}
