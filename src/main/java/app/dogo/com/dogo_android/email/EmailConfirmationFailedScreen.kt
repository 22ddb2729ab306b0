/*
 * Describes a parcelable navigation target for a failed email confirmation that carries a
 * back-navigation flag, a return tag and a failure reason. The reason's tracking name is attached
 * to the tracking event. writeToParcel stores the three values as int, string and string, and the
 * creator reads them back in that same order to rebuild the screen.
 */
package app.dogo.com.dogo_android.email

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.EmailConfirmationFailedEvent
import tracking.Tracker

class EmailConfirmationFailedScreen(
    val shouldDisplaySubscriptionOnBack: Boolean,
    override val fragmentReturnTag: String,
    val state: EmailConfirmationFailureReason,
) : AppScreen() {
    override fun createFragment(): Fragment = EmailConfirmationFailedFragment()

    override fun createTrackingParameters() =
        Tracker.emailConfirmationFailedScreen().withParameter(EmailConfirmationFailedEvent(), state.getTrackingName())

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // compareTo(false) gives 1 for true and 0 for false, and the creator reads it back with !=
        // 0.
        dest.writeInt(shouldDisplaySubscriptionOnBack.compareTo(false))
        dest.writeString(fragmentReturnTag)
        // The enum is stored by name, so a renamed or removed constant makes valueOf throw
        // IllegalArgumentException when an older parcel is read.
        dest.writeString(state.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmailConfirmationFailedScreen> = EmailConfirmationFailedScreenCreator()
    }

    class EmailConfirmationFailedScreenCreator : Parcelable.Creator<EmailConfirmationFailedScreen> {
        /**
         * Reads must match the write order of int, tag and reason; a null string fails at !! with
         * a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): EmailConfirmationFailedScreen =
            EmailConfirmationFailedScreen(
                parcel.readInt() != 0,
                parcel.readString()!!,
                EmailConfirmationFailureReason.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int) = arrayOfNulls<EmailConfirmationFailedScreen?>(size)
    }
}
