/*
 * Stateless navigation key for the email entry screen. It supplies a status bar colour, the
 * fragment and the changeEmail tracking event. Its parcel holds only a placeholder int, which is
 * read back and discarded.
 */
package app.dogo.com.dogo_android.email

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.resources.ColorRes
import app.dogo.shared.models.event.ParameterizedEvent

class EmailEntryScreen : TrackedScreenKey() {

    override val statusBarColor: Int get() {
        return ColorRes.statusBarColor
    }

    // The screen has no state; only a marker int is written
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun createFragment(): Fragment {
        return EmailEntryFragment()
    }

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.changeEmail.noParams()
    }

    companion object CREATOR : Parcelable.Creator<EmailEntryScreen> {
        override fun createFromParcel(parcel: Parcel): EmailEntryScreen {
            // Consumes the marker so reads stay aligned with writeToParcel. The value itself is
            // ignored.
            parcel.readInt()
            return EmailEntryScreen()
        }

        override fun newArray(size: Int): Array<EmailEntryScreen?> {
            return arrayOfNulls(size)
        }
    }
}
