/*
 * Defines the login screen's navigation key, which builds a LoginFragment, sets the status bar
 * color and reports the authEmail analytics event. Parceling round-trips through one int that
 * writeToParcel writes and the creator reads back and ignores.
 */
package app.dogo.com.dogo_android.login_v2

import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.resources.ColorRes

class LoginScreen : TrackedScreenKey() {
    override fun createFragment(): Fragment = LoginFragment()

    override val statusBarColor: Int? get() = ColorRes.loginStatusBar

    override fun createTrackingParameters(): ParameterizedEvent = AnalyticsEvents.authEmail.toParameterizedEvent()

    class LoginScreenCreator : Parcelable.Creator<LoginScreen> {
        override fun createFromParcel(`in`: Parcel): LoginScreen {
            // Consumes the single marker int so the parcel position stays aligned; its value is
            // discarded.
            `in`.readInt()
            return LoginScreen()
        }

        override fun newArray(size: Int): Array<LoginScreen?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    // The screen has no state; only a presence marker is written.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LoginScreen> = LoginScreenCreator()
    }
}
