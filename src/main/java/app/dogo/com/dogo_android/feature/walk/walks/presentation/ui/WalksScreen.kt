/*
 * Defines the walk-tracking navigation screen, which opens a WalksFragment full screen, reports a
 * walk-tracker screen event, and is passed through a Parcel that carries only its return tag.
 */
package app.dogo.com.dogo_android.feature.walk.walks.presentation.ui

import android.os.Parcel
import android.os.Parcelable

import androidx.fragment.app.Fragment

import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters

import analytics.ScreenEvent
import app.dogo.analytics.AnalyticsEvents

class WalksScreen(
    override val fragmentReturnTag: String
) : AppScreen() {
    override val forceFullScreen: Boolean
        get() = true

    override fun createFragment(): Fragment = WalksFragment()

    override fun describeContents() = 0

    override fun createTrackingParameters(): TrackingParameters {
        return ScreenEvent(AnalyticsEvents.walkTracker).trackingParameters()
    }

    /**
     * The return tag is the only value written, so createFromParcel reads back exactly one string;
     * any added field must be written and read in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fragmentReturnTag)
    }

    companion object CREATOR : Parcelable.Creator<WalksScreen> {
        override fun createFromParcel(parcel: Parcel) = WalksScreen(parcel.readString()!!)

        override fun newArray(size: Int): Array<WalksScreen?> {
            return arrayOfNulls(size)
        }
    }
}
