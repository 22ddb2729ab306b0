/*
 * A parcelable navigation key that opens the walk history screen as a full-screen fragment and
 * logs the walk history analytics event without parameters. Its two strings are written to the
 * parcel and read back by CREATOR in the same order, so both sequences must change together.
 */
package app.dogo.com.dogo_android.feature.walk.history.presentation.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.analytics.AnalyticsEvents
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey

class WalkHistoryDestination(
    override val fragmentReturnTag: String = "",
    val source: String = "walk_history",
) : TrackedScreenKey() {
    override val forceFullScreen: Boolean = true

    override fun createFragment(): Fragment = WalkHistoryFragment()

    override fun createTrackingParameters(): ParameterizedEvent = AnalyticsEvents.walkHistory.noParams()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fragmentReturnTag)
        dest.writeString(source)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<WalkHistoryDestination> {
            override fun createFromParcel(parcel: Parcel): WalkHistoryDestination =
                WalkHistoryDestination(
                    fragmentReturnTag = parcel.readString()!!,
                    source = parcel.readString()!!,
                )

            override fun newArray(size: Int): Array<WalkHistoryDestination?> = arrayOfNulls(size)
        }
    }
}
