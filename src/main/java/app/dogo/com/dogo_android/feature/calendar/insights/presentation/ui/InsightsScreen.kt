/*
 * Describes a tracked screen that opens RendatiaInsightListFragment in full screen and reports the
 * rendatiaInsights analytics event. Only the return tag goes into a Parcel, and ScreenCreator
 * rebuilds the screen by reading that one string back.
 */
package app.dogo.com.dogo_android.feature.calendar.insights.presentation.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.analytics.AnalyticsEvents

class InsightsScreen(
    override val fragmentReturnTag: String = "",
) : TrackedScreenKey() {

    override fun createFragment(): Fragment {
        return RendatiaInsightListFragment()
    }

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.rendatiaInsights.toParameterizedEvent()
    }

    override fun describeContents(): Int {
        return 0
    }

    override val forceFullScreen: Boolean get() {
        return true
    }

    /**
     * The write order here must match the reads in createFromParcel, which expects exactly one
     * string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fragmentReturnTag)
    }

    class ScreenCreator : Parcelable.Creator<InsightsScreen> {

        override fun createFromParcel(parcel: Parcel): InsightsScreen {
            // The !! throws if the string read back is null.
            return InsightsScreen(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<InsightsScreen?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsightsScreen> = InsightsScreen.ScreenCreator()
    }
}
