/*
 * Describes the goal screen as a parcelable navigation step. It builds the fragment, requires
 * full-screen display and supplies the goal-commit analytics event tagged with the screen's
 * source. Its two strings are written to a Parcel and read back so the step can be rebuilt.
 */
package streak

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.util.navigation.NavigationScreen
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.shared.models.event.ViewSourceParam

class StreakGoalNavigation(
    private val viewSource: String,
    override val fragmentReturnTag: String
) : NavigationScreen(fragmentReturnTag) {

    override val forceFullScreen get() = true

    override fun createFragment(): Fragment = StreakGoalFragment()

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.goalCommit.withParam(ViewSourceParam(), viewSource)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the reads in createFromParcel: viewSource first, then
        // fragmentReturnTag.
        dest.writeString(viewSource)
        dest.writeString(fragmentReturnTag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreakGoalNavigation> = object
            : Parcelable.Creator<StreakGoalNavigation> {
            override fun createFromParcel(parcel: Parcel) = StreakGoalNavigation(
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<StreakGoalNavigation?>(size)
        }
    }
}
