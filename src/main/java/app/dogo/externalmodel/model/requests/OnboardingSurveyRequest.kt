/*
 * Wraps a map of survey answers as a Parcelable that writes the entry count followed by
 * alternating key and value strings. Creator reads them back in that order into an
 * insertion-ordered map.
 */
package app.dogo.externalmodel.model.requests

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

data class OnboardingSurveyRequest(
    val answers: Map<String, String>,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so createFromParcel knows how many key and value pairs to read. A
        // zero count gives an empty map.
        dest.writeInt(answers.size)
        answers.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    class Creator : Parcelable.Creator<OnboardingSurveyRequest> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): OnboardingSurveyRequest {
            val size = parcel.readInt()
            // LinkedHashMap keeps the pairs in the order they were written.
            val map = LinkedHashMap<String?, String?>(size)
            for (i in 0 until size) {
                map.put(parcel.readString(), parcel.readString())
            }
            return OnboardingSurveyRequest(map as Map<String, String>)
        }

        override fun newArray(size: Int): Array<OnboardingSurveyRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingSurveyRequest> = Creator()
    }
}
