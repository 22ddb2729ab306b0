/*
 * Navigation key for the email confirmation screen. It carries a flag for showing subscriptions on
 * back and a return tag, and it produces the fragment and its analytics event. Parcelling writes
 * the flag as an int and then the tag. CREATOR reads them back in that same order.
 */
package app.dogo.com.dogo_android.email

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent

class EmailConfirmationScreen(val shouldDisplaySubscriptionOnBack : Boolean, override val fragmentReturnTag: String) : TrackedScreenKey() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored as 1 or 0. createFromParcel treats any nonzero value as true.
        parcel.writeInt(if(shouldDisplaySubscriptionOnBack) 1 else 0)
        parcel.writeString(fragmentReturnTag)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun createFragment(): Fragment {
        return EmailConfirmationFragment()
    }

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.emailConfirmationSuccess.noParams()
    }

    companion object CREATOR : Parcelable.Creator<EmailConfirmationScreen> {
        override fun createFromParcel(parcel: Parcel): EmailConfirmationScreen {
            // Reads must follow the write order: int first, then string.
            return EmailConfirmationScreen(parcel.readInt() != 0, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<EmailConfirmationScreen?> {
            return arrayOfNulls(size)
        }
    }

}
