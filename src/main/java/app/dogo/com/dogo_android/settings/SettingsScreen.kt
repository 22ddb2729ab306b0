/*
 * A navigation key for the settings list: it builds a SettingsFragment, gives the status-bar color
 * and the analytics event tracked when the screen is shown, and stores itself in a Parcel as
 * nothing but its tag. writeToParcel and CREATOR must stay in step, with one string written and
 * one read back.
 */
package app.dogo.com.dogo_android.settings

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.resources.ColorRes
import app.dogo.shared.models.event.ParameterizedEvent

/**
 * Opens the settings list; [tag] is handed on to the screens settings opens (reminders,
 * subscription) as their return tag.
 */
class SettingsScreen(override val tag: String = "") : TrackedScreenKey() {
    override val statusBarColor: Int? get() = ColorRes.statusBar
    override fun createFragment(): Fragment = SettingsFragment()

    override fun createTrackingParameters(): ParameterizedEvent = AnalyticsEvents.settings.noParams()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the tag goes into the parcel, so any field added to this key must also be written
        // here and read back in createFromParcel, in the same order.
        dest.writeString(tag)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SettingsScreen> {
        /**
         * A null string read back becomes an empty tag, the same as the constructor's default.
         */
        override fun createFromParcel(parcel: Parcel): SettingsScreen = SettingsScreen(parcel.readString().orEmpty())

        override fun newArray(size: Int): Array<SettingsScreen?> = arrayOfNulls(size)
    }
}
