/*
 * Describes the settings screen for navigation: it supplies the fragment, status bar color and
 * tracking event. It holds no state, so parceling writes one placeholder int and restoring reads
 * it back and builds a fresh instance.
 */
package settings

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.resources.ColorRes
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.analytics.AnalyticsEvents

class SettingsScreen : TrackedScreenKey() {
    override val statusBarColor: Int? get() = ColorRes.statusBar
    override fun createFragment(): Fragment = SettingsFragment()

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.evroRel().menu()
    }
    // Parcelable implementation
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1) // just a dummy value for serialization
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SettingsScreen> {
        override fun createFromParcel(parcel: Parcel): SettingsScreen {
            // Reading the int keeps the parcel position in step with the single value
            // writeToParcel wrote.
            parcel.readInt() // read dummy value
            return SettingsScreen()
        }

        override fun newArray(size: Int): Array<SettingsScreen?> {
            return arrayOfNulls(size)
        }
    }
}
