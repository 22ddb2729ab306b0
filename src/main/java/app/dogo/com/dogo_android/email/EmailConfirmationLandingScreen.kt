/*
 * Describes a parcelable navigation target for the email confirmation landing view that holds an
 * email address and a return tag. It reports a tracking event with no parameters. The two strings
 * are written in order and read back in the same order by the creator.
 */
package app.dogo.com.dogo_android.email

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import tracking.Tracker

class EmailConfirmationLandingScreen(val email: String, override val fragmentReturnTag: String) : AppScreen() {
    override fun createFragment(): Fragment = EmailConfirmationLandingFragment()

    override fun createTrackingParameters() =
        Tracker.emailConfirmationLandingScreen().withoutParameters()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        // The creator reads email first and then the tag, so this order must not change.
        dest.writeString(fragmentReturnTag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmailConfirmationLandingScreen> = EmailConfirmationLandingScreenCreator()
    }

    class EmailConfirmationLandingScreenCreator : Parcelable.Creator<EmailConfirmationLandingScreen> {
        override fun createFromParcel(parcel: Parcel): EmailConfirmationLandingScreen =
            EmailConfirmationLandingScreen(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<EmailConfirmationLandingScreen?>(size)
    }
}
