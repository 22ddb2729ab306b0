/*
 * Screen key carrying the email to verify and the return tag. It creates the landing fragment and
 * supplies its tracking event, and it is written to and read from a Parcel by hand.
 */
package app.dogo.com.dogo_android.email

import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent

class EmailConfirmationScreen3(
    val email: String,
    override val fragmentReturnTag: String,
) : TrackedScreenKey() {
    override fun createFragment(): Fragment {
        return EmailConfirmationLandingFragment()
    }

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.emailConfirmationLanding.noParams()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The write order must match createFromParcel, which reads the email first and then the
        // return tag.
        dest.writeString(email)
        dest.writeString(fragmentReturnTag)
    }

    class EmailConfirmationScreenCreator : Parcelable.Creator<EmailConfirmationScreen3> {
        override fun createFromParcel(source: Parcel): EmailConfirmationScreen3 {
            // The non-null assertions throw if the parcel holds a null string in either slot.
            return EmailConfirmationScreen3(source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<EmailConfirmationScreen3?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmailConfirmationScreen3> = EmailConfirmationScreenCreator()
    }
}
