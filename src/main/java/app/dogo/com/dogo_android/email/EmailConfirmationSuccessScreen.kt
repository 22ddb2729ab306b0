/*
 * Describes a parcelable navigation target for a successful email confirmation that holds a
 * back-navigation flag and a return tag. It creates EmailConfirmationSuccessFragment and tracks
 * without parameters. It writes the flag as an int and the tag as a string, and its creator reads
 * them back in that order.
 */
package app.dogo.com.dogo_android.email

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import tracking.Tracker

class EmailConfirmationSuccessScreen(
    val shouldDisplaySubscriptionOnBack: Boolean,
    override val fragmentReturnTag: String,
) : AppScreen() {
    override fun createFragment(): Fragment = EmailConfirmationSuccessFragment()

    override fun createTrackingParameters() =
        Tracker.emailConfirmationSuccessScreen().withoutParameters()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // true is written as 1 and false as 0, and the creator treats any nonzero value as true.
        dest.writeInt(shouldDisplaySubscriptionOnBack.compareTo(false))
        dest.writeString(fragmentReturnTag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmailConfirmationSuccessScreen> = EmailConfirmationSuccessScreenCreator()
    }

    class EmailConfirmationSuccessScreenCreator : Parcelable.Creator<EmailConfirmationSuccessScreen> {
        override fun createFromParcel(parcel: Parcel): EmailConfirmationSuccessScreen =
            EmailConfirmationSuccessScreen(parcel.readInt() != 0, parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<EmailConfirmationSuccessScreen?>(size)
    }
}
