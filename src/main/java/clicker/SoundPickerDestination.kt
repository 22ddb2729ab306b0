/*
 * Describes the dialog screen for choosing a clicker sound. It builds a SoundPickerFragment and
 * supplies that screen's analytics event without parameters. It carries no state, but it
 * implements Parcelable so it can be passed as a navigation target.
 */
package clicker

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import analytics.Analytics
import app.dogo.com.dogo_android.util.navigation.DialogNavigationScreen
import app.dogo.shared.models.event.ParameterizedEvent

class SoundPickerDestination() : DialogNavigationScreen() {

    override fun createFragment(): Fragment {
        return SoundPickerFragment()
    }

    override fun createTrackingParameters(): ParameterizedEvent {
        return Analytics.Tracker.clickerSelectScreen().withoutParameters()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A single int is written so that createFromParcel has a matching value to read and
        // discard. Each parcelled instance is rebuilt as a fresh object.
        dest.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SoundPickerDestination> {
        override fun createFromParcel(parcel: Parcel): SoundPickerDestination {
            parcel.readInt()
            return SoundPickerDestination()
        }

        override fun newArray(size: Int): Array<SoundPickerDestination?> {
            return arrayOfNulls(size)
        }
    }

}
