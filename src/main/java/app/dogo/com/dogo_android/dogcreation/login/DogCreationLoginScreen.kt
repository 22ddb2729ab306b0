/*
 * A stateless, parcelable navigation screen that opens the login fragment. It reports the
 * authenticate event with the view source set to "profile_tab", and it applies the shared app
 * status bar colour. Parcelling is a one-int round trip: writeToParcel writes a marker and the
 * creator reads and ignores it before building a new instance.
 */
package app.dogo.com.dogo_android.dogcreation.login

import app.dogo.shared.models.event.ViewSourceParam
import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.ArticleParams
import app.dogo.shared.models.event.TrackingParameters
import app.dogo.com.dogo_android.login_v2.LoginFragment
import app.resources.AppColors

class DogCreationLoginScreen : AppScreen() {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only one int is written, so the matching createFromParcel must read exactly one.
        dest.writeInt(1)
    }

    override fun createFragment(): Fragment {
        return LoginFragment()
    }

    override fun createTrackingParameters(): TrackingParameters {
        return AnalyticsEvents.authenticate
            .withParams(ViewSourceParam() to "profile_tab")
    }

    override val statusBarColor: Int? get() {
        return AppColors.statusBarColor
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<DogCreationLoginScreen> = LoginParcelCreator()
    }

    class LoginParcelCreator : Parcelable.Creator<DogCreationLoginScreen> {
        override fun createFromParcel(parcel: Parcel): DogCreationLoginScreen {
            // This reads the marker to mirror writeToParcel; the value is never used.
            parcel.readInt()
            return DogCreationLoginScreen()
        }

        override fun newArray(size: Int): Array<DogCreationLoginScreen?> {
            return arrayOfNulls(size)
        }
    }
}
