/*
 * Holds a trick summary made of an optional image, an optional video id and a list of
 * text-and-icon steps, and moves it through an Android Parcel. writeToParcel writes the image, the
 * video id, the step count, and then each step's two strings. createFromParcel reads them back in
 * that same order, using Step's CREATOR once per step.
 */
package app.dogo.com.dogo_android.tricks.items

import android.os.Parcel
import android.os.Parcelable

data class TrickSummary(val image: String?, val videoId: String?, val steps: List<Step>):
    Parcelable {

    data class Step(val text: String, val iconType: String): Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(text)
            dest.writeString(iconType)
        }

        companion object CREATOR: Parcelable.Creator<Step> {
            override fun createFromParcel(parcel: Parcel): Step {
                return Step(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Step?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(image)
        dest.writeString(videoId)
        // Both nullable strings go before the count, and the count tells the reader how many Step
        // records follow.
        dest.writeInt(steps.size)
        steps.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TrickSummary> {
        override fun createFromParcel(parcel: Parcel): TrickSummary {
            val image = parcel.readString()
            val videoId = parcel.readString()
            // The array only counts the steps; its values are never used.
            val array = IntArray(parcel.readInt())

            val steps = mutableListOf<Step>().apply {
                array.forEach { _ ->
                    add(Step.createFromParcel(parcel))
                }
            }
            return TrickSummary(image, videoId, steps)
        }

        override fun newArray(size: Int): Array<TrickSummary?> {
            return arrayOfNulls(size)
        }
    }
}
