/*
 * Describes where inside the course flow a deep link should land, as a sealed Parcelable
 * hierarchy, so a destination can be carried in an Intent or Bundle. Each subtype writes its
 * fields to a Parcel, and its CREATOR reads them back in the same order. toDeeplink wraps any
 * destination into the app-wide deep link type.
 */
package app.dogo.com.dogo_android.util.deeplink

import android.os.Parcel
import android.os.Parcelable

sealed class CourseFlowDestination : Parcelable {

    object CourseList : CourseFlowDestination() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Carries no data; the int is written only so the creator below has a matching value
            // to read and discard.
            dest.writeInt(1)
        }

        class CourseListCreator : Parcelable.Creator<CourseList> {
            override fun createFromParcel(source: Parcel): CourseList {
                source.readInt()
                return CourseList
            }

            override fun newArray(size: Int): Array<CourseList?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CourseList> = CourseListCreator()
    }

    data class CourseOverview(val courseId: String) : CourseFlowDestination() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(courseId)
        }

        class CourseOverviewCreator : Parcelable.Creator<CourseOverview> {
            override fun createFromParcel(source: Parcel): CourseOverview {
                // Throws a NullPointerException via !! if a null string is read where the course
                // id should be.
                return CourseOverview(courseId = source.readString()!!)
            }

            override fun newArray(size: Int): Array<CourseOverview?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CourseOverview> = CourseOverviewCreator()
        }
    }

    companion object {
        /**
         * Nests the destination two levels deep, as MainFlow(CourseFlow(destination)), and leaves
         * MainFlow's dogId at its null default.
         */
        fun toDeeplink(destination: CourseFlowDestination): DogoDeeplinkDestination {
            return DogoDeeplinkDestination.MainFlow(
                MainFlowDestination.CourseFlow(destination)
            )
        }
    }
}
