/*
 * Represents survey states (a content screen, completion or dismissal), each with hand-written
 * Parcelable code so it can be parceled. ContentScreen writes its four fields in a fixed order
 * that its CREATOR reads back in that same order. Completed and Dismissed are singletons that
 * write one placeholder int, and their creators consume it and hand back the same instance.
 */
package app.onboarding

import android.os.Parcel
import android.os.Parcelable

sealed class SurveyScreen : Parcelable {


    data class ContentScreen(

        val contentId: String,
        val nodeId: String,
        val index: Int,
        val fragmentReturnTag: String

    ) : SurveyScreen() {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Write order must match the read order in createFromParcel, because swapping two strings
         * would silently mix up the ids.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(contentId)
            parcel.writeString(nodeId)
            parcel.writeInt(index)
            parcel.writeString(fragmentReturnTag)
        }

        companion object CREATOR : Parcelable.Creator<ContentScreen> {
            override fun createFromParcel(parcel: Parcel): ContentScreen {
                // Each !! throws NullPointerException if a string slot reads back null, as from a
                // misaligned parcel.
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


    object Completed : SurveyScreen() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes a placeholder so the object takes up a slot that its creator can consume.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = CompletedCreator()

        class CompletedCreator : Parcelable.Creator<Completed> {
            override fun createFromParcel(parcel: Parcel): Completed {
                // Discards the placeholder so the reads that follow stay aligned.
                parcel.readInt()
                return Completed
            }

            override fun newArray(size: Int): Array<Completed?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Dismissed : SurveyScreen() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = DismissedCreator()

        class DismissedCreator : Parcelable.Creator<Dismissed> {
            override fun createFromParcel(parcel: Parcel): Dismissed {
                parcel.readInt()
                return Dismissed
            }

            override fun newArray(size: Int): Array<Dismissed?> {
                return arrayOfNulls(size)
            }
        }
    }
}
