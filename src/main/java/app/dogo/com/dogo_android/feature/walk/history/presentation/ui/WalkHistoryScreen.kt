/*
 * Describes the walk history destination for app navigation. It builds a WalkHistoryFragment on
 * demand, asks for full-screen display, supplies the walk history analytics event, and writes its
 * return tag and source to a Parcel so the screen can be rebuilt later.
 */
package app.dogo.com.dogo_android.feature.walk.history.presentation.ui

import analytics.Analytics
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters

class WalkHistoryScreen(
    fragmentReturnTag: String = "",
    source: String = "walk_history"
) : AppScreen() {

    override val fragmentReturnTag: String = fragmentReturnTag
    val source: String = source

    /**
     * A new fragment is created on every call, and neither constructor argument is passed to it.
     */
    override fun createFragment(): Fragment {
        return WalkHistoryFragment()
    }

    override val forceFullScreen: Boolean
        get() = true

    override fun createTrackingParameters(): TrackingParameters = Analytics.tracker.walkHistory()
        .toTrackingParameters()

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // Both values are always non-null strings here, which is what lets createFromParcel apply
        // !! to each read without failing.
        parcel.writeString(this.fragmentReturnTag)
        parcel.writeString(this.source)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WalkHistoryScreen> {
        override fun createFromParcel(parcel: Parcel): WalkHistoryScreen {
            // Fields are read in the order written by writeToParcel.
            return WalkHistoryScreen(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WalkHistoryScreen?> {
            return arrayOfNulls(size)
        }
    }
}
