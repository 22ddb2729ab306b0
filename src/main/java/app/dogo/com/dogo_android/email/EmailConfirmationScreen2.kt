/*
 * Navigation key for the failed-confirmation screen. It carries three values: the back-navigation
 * flag, the return tag and the confirmation state. It creates EmailConfirmationFailedFragment and
 * builds a tracking event tagged with the state's trackingName. It also writes and reads itself as
 * a Parcelable by hand.
 */
package app.dogo.com.dogo_android.email

import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.shared.models.event.StateParam

class EmailConfirmationScreen2(
    val shouldDisplaySubscriptionOnBack: Boolean,
    override val fragmentReturnTag: String,
    val state: ConfirmationStatus
) : TrackedScreenKey() {
    override fun createFragment(): Fragment = EmailConfirmationFailedFragment()
    override fun createTrackingParameters(): ParameterizedEvent = AnalyticsEvents
        .emailConfirmationFailed
        .withParam(StateParam(), state.trackingName)

    /**
     * Reads fields in exactly the order writeToParcel writes them: the int flag, the return tag,
     * then the state name. Changing one side alone would misread the parcel.
     */
    class EmailConfirmationScreenCreator : Parcelable.Creator<EmailConfirmationScreen2> {
        // Any nonzero int restores true. A null string throws at the !!, and an unknown state name
        // makes valueOf throw.
        override fun createFromParcel(source: Parcel) = EmailConfirmationScreen2(
            shouldDisplaySubscriptionOnBack = source.readInt() != 0,
            fragmentReturnTag = source.readString()!!,
            state = ConfirmationStatus.valueOf(source.readString()!!)
        )

        override fun newArray(size: Int): Array<EmailConfirmationScreen2?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (shouldDisplaySubscriptionOnBack) 1 else 0)
        dest.writeString(fragmentReturnTag)
        // Stored by enum name so valueOf can restore it; renaming a constant breaks restoring
        // parcels written with the old name.
        dest.writeString(state.name)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks when recreating
         * a Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EmailConfirmationScreen2> = EmailConfirmationScreenCreator()
    }
}
