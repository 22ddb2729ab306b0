/*
 * Models the places a survey can navigate to as parcelable values, so a destination can travel
 * through Android bundles and arguments. The shared writeToParcel writes the data for every
 * subtype. ContentScreen writes its four fields, and its creator reads them back in the same
 * order. The two singleton destinations carry no data: each writes one placeholder int, and its
 * creator reads that int and returns the shared instance. Any change to what is written must be
 * mirrored in the matching creator, or later reads will be misaligned.
 */
package app.dogo.com.dogo_android.survey_v2.domain

import android.os.Parcel
import android.os.Parcelable

sealed class SurveyDestinationDetailsV2 : Parcelable {
    object StartScreen : SurveyDestinationDetailsV2() {
        @JvmField
        val CREATOR: Parcelable.Creator<StartScreen> =
            object : Parcelable.Creator<StartScreen> {
                override fun createFromParcel(parcel: Parcel): StartScreen {
                    // The placeholder int from writeToParcel is read only to move the parcel
                    // position past it. Its value is ignored.
                    parcel.readInt()
                    return StartScreen
                }

                override fun newArray(size: Int): Array<StartScreen?> {
                    return arrayOfNulls(size)
                }
            }
    }

    data class ContentScreen(
        val contentId: String,
        val nodeId: String,
        val index: Int,
        val fragmentReturnTag: String
    ) : SurveyDestinationDetailsV2() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ContentScreen> =
                object : Parcelable.Creator<ContentScreen> {
                    override fun createFromParcel(parcel: Parcel): ContentScreen {
                        // Reads must follow the write order: contentId, nodeId, index,
                        // fragmentReturnTag. A null string read here throws through the non-null
                        // assertion.
                        return ContentScreen(
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readInt(),
                            parcel.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<ContentScreen?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    object GenerateResultsScreen : SurveyDestinationDetailsV2() {
        @JvmField
        val CREATOR: Parcelable.Creator<GenerateResultsScreen> =
            object : Parcelable.Creator<GenerateResultsScreen> {
                override fun createFromParcel(parcel: Parcel): GenerateResultsScreen {
                    parcel.readInt()
                    return GenerateResultsScreen
                }

                override fun newArray(size: Int): Array<GenerateResultsScreen?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each subtype needs its own branch here, and its creator must read exactly what that
        // branch writes.
        when (this) {
            is ContentScreen -> {
                dest.writeString(contentId)
                dest.writeString(nodeId)
                dest.writeInt(index)
                dest.writeString(fragmentReturnTag)
            }
            is StartScreen,
            is GenerateResultsScreen -> {
                // The singletons have no fields, so they write this one int, which their creators
                // read and discard.
                dest.writeInt(1)
            }
        }
    }
}
