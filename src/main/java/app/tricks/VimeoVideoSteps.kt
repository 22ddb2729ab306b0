/*
 * Moves a video URL, an image URL and an optional ratio through a Parcel, with an int flag so that
 * a null ratio can be told apart from a number.
 */
package app.tricks

import android.os.Parcel
import android.os.Parcelable

data class VimeoVideoSteps(val videoUrl: String = "", val imageUrl: String = "", val ratio: Double? = null) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(videoUrl)
        dest.writeString(imageUrl)
        // A leading flag marks whether a ratio follows
        ratio?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<VimeoVideoSteps> {
        override fun createFromParcel(parcel: Parcel) = VimeoVideoSteps(
                videoUrl = parcel.readString() ?: "",
                imageUrl = parcel.readString() ?: "",
                ratio = if (parcel.readInt() == 0) null else parcel.readDouble()
        )

        override fun newArray(size: Int) = arrayOfNulls<VimeoVideoSteps>(size)
    }
}
