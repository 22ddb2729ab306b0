/*
 * Describes a parcelable navigation target with no state that creates EmailEntryFragment, sets a
 * fixed status bar colour and reports a tracking event with no parameters. It writes only a marker
 * int, which the creator reads back before it returns a fresh instance.
 */
package app.dogo.com.dogo_android.email

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.resources.AppColors
import tracking.Tracker

class EmailChangeScreen : AppScreen() {
    override fun createFragment(): Fragment = EmailEntryFragment()

    override val statusBarColor: Int?
        get() = AppColors.emailChangeStatusBar

    override fun createTrackingParameters() = Tracker.emailChangeScreen().withoutParameters()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The screen has no state, only a marker value is written
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmailChangeScreen> = EmailChangeScreenCreator()
    }

    class EmailChangeScreenCreator : Parcelable.Creator<EmailChangeScreen> {
        override fun createFromParcel(parcel: Parcel): EmailChangeScreen {
            // The value is discarded; reading it keeps the parcel position in step with
            // writeToParcel.
            parcel.readInt()
            return EmailChangeScreen()
        }

        override fun newArray(size: Int) = arrayOfNulls<EmailChangeScreen?>(size)
    }
}
