/*
 * Describes the dialog destination for picking a clicker sound. It creates the sound picker
 * fragment and logs a tracking event without parameters. It parcels a single placeholder int
 * because the screen carries no fields.
 */
package app.dogo.com.dogo_android.tools.clicker.select

import clicker.SoundPickerFragment
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppDialogScreen
import app.dogo.shared.models.event.TrackingParameters
import analytics.Analytics

class ClickerSelectScreen(): AppDialogScreen() {


    override fun createTrackingParameters(): TrackingParameters =
        Analytics.Tracker.clickerSelectScreen().withoutParameters()

    override fun createFragment(): Fragment = SoundPickerFragment()
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // marker value, the screen has no state of its own
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<ClickerSelectScreen> {
        override fun createFromParcel(parcel: Parcel): ClickerSelectScreen {
            // This consumes the marker written by writeToParcel so the parcel position stays
            // aligned, and the value itself is not checked.
            parcel.readInt()
            return ClickerSelectScreen();
        }

        override fun newArray(size: Int): Array<ClickerSelectScreen?> = arrayOfNulls(size)
    }
}
