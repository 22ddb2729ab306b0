/*
 * Carries an optional image and video id, together with a list of text-and-icon steps, through an
 * Android Parcel. The writer puts out both nullable strings, then the step count, then each Step's
 * two strings inline. The CREATOR reads everything back in that same order.
 */
package app.tricks

import android.os.Parcel
import android.os.Parcelable

data class TrickSummary(val image: String?, val videoId: String?, val steps: List<Step>) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(image)
        dest.writeString(videoId)
        dest.writeInt(steps.size)
        steps.forEach { it.writeToParcel(dest, flags) }
    }

    data class Step(val text: String, val iconType: String) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(text)
            dest.writeString(iconType)
        }

        companion object CREATOR : Parcelable.Creator<Step> {
            override fun createFromParcel(parcel: Parcel) = Step(
                    text = parcel.readString()!!,
                    iconType = parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<Step>(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<TrickSummary> {
        override fun createFromParcel(parcel: Parcel) = TrickSummary(
                image = parcel.readString(),
                videoId = parcel.readString(),
                steps = List(parcel.readInt()) { Step.createFromParcel(parcel) }
        )

        override fun newArray(size: Int) = arrayOfNulls<TrickSummary>(size)
    }

}
