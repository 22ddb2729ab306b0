/*
 * Navigation key for a plain text screen that carries a title and a body string. It builds a
 * ScreenFragment, supplies the analytics event for the screen, and can be written to and restored
 * from a Parcel.
 */
package app.dogo.screen2

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent

class ScreenDestination(val titleString: String, val contentString: String) : TrackedScreenKey() {
    override fun createFragment(): Fragment {
        return ScreenFragment()
    }

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.screens().textContentScreen()
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel: title first, then
        // content.
        dest.writeString(titleString)
        dest.writeString(contentString)
    }

    companion object CREATOR : Parcelable.Creator<ScreenDestination> {
        override fun createFromParcel(parcel: Parcel): ScreenDestination {
            // The !! makes restoring throw if either string comes back null, so both must be
            // written as non-null.
            return ScreenDestination(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ScreenDestination?> {
            return arrayOfNulls(size)
        }
    }
}
