/*
 * Describes the login screen as a navigation key that builds a LoginFragment, uses the login
 * status bar color, reports the login analytics event and round-trips through a Parcel.
 */
package app.dogo.com.dogo_android.login_v2

import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.resources.ColorRes

class LoginDestination : TrackedScreenKey() {
    override val statusBarColor: Int? get() = ColorRes.status_bar_login

    override fun createFragment(): Fragment {
        return LoginFragment()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // This single int carries no screen state, but createFromParcel reads exactly one int
        // back, so both sides must change together.
        dest.writeInt(1)
    }

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.login.toParameterizedEvent()
    }

    companion object CREATOR : Parcelable.Creator<LoginDestination> {
        override fun createFromParcel(parcel: Parcel): LoginDestination {
            // The value is discarded, because every LoginDestination is identical.
            parcel.readInt()
            return LoginDestination()
        }

        override fun newArray(size: Int): Array<LoginDestination?> {
            return arrayOfNulls(size)
        }
    }
}
