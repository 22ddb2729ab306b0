/*
 * Describes the measurement selection destination for app navigation: it creates the fragment,
 * builds the screen's tracking event and asks to be shown full screen. It is Parcelable, with
 * fragmentReturnTag as the only value it writes.
 */
package app.dogo.com.dogo_android.settings.measurement.presentation.ui

import analytics.ScreenEvent
import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters

class MeasurementSelectScreen(override val fragmentReturnTag: String = "") : AppScreen() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeasurementSelectScreen> = object : Parcelable.Creator<MeasurementSelectScreen> {
            // Reads back the one string that writeToParcel writes. That string is never null,
            // because fragmentReturnTag is a non-null String.
            override fun createFromParcel(parcel: Parcel) = MeasurementSelectScreen(parcel.readString()!!)
            override fun newArray(size: Int): Array<MeasurementSelectScreen?> = arrayOfNulls(size)
        }
    }

    override fun createFragment(): Fragment = MeasurementSelectFragment()

    override fun createTrackingParameters(): TrackingParameters = ScreenEvent(AnalyticsEvents.measurementSelection).build()

    override fun describeContents(): Int = 0

    override val forceFullScreen: Boolean
        get() = true

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fragmentReturnTag)
    }
}
