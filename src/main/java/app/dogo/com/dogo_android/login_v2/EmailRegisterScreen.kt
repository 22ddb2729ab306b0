/*
 * Navigation screen for email registration: it builds EmailRegisterFragment, sets the status bar
 * colour and gives email-register tracking parameters. Having no state, it parcels one int that
 * createFromParcel reads and ignores so writes and reads consume the same bytes.
 */
package app.dogo.com.dogo_android.login_v2

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters
import app.resources.AppColors
import analytics.Analytics

class EmailRegisterScreen : AppScreen() {
    override val statusBarColor: Int?
        get() = AppColors.statusBarColor
    override fun createFragment(): Fragment = EmailRegisterFragment()
    override fun createTrackingParameters(): TrackingParameters = Analytics.emailRegisterTracker().toTrackingParameters()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EmailRegisterScreen> {
            // The int is read and dropped; a fresh screen is always built.
            override fun createFromParcel(parcel: Parcel) = EmailRegisterScreen().apply { parcel.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<EmailRegisterScreen>(size)
        }
    }
}
