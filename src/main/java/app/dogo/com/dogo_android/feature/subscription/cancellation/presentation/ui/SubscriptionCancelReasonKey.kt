/*
 * Describes the cancellation reason screen as a Parcelable navigation target. It creates the
 * fragment, builds the analytics event tagged with the view source, and forces full-screen
 * display. writeToParcel stores the two strings in a fixed order, and CREATOR reads them back in
 * that same order.
 */
package app.dogo.com.dogo_android.feature.subscription.cancellation.presentation.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.shared.models.event.ViewSourceParam
import app.dogo.com.dogo_android.util.navigation.NavigationScreen
import app.dogo.analytics.AnalyticsEvents

class SubscriptionCancelReasonKey(
    override val fragmentReturnTag: String,
    private val viewSource: String,
) : NavigationScreen() {

    override fun createFragment(): Fragment = SubscriptionCancelReasonFragment()

    /**
     * The stored viewSource is attached as the ViewSourceParam value of the
     * subscriptionCancelReason event.
     */
    override fun createTrackingParameters(): ParameterizedEvent =
        AnalyticsEvents.subscriptionCancelReason.withParam(
            ViewSourceParam(),
            viewSource,
        )

    override val forceFullScreen: Boolean
        get() = true

    /**
     * Zero: the parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The write order must match createFromParcel, which reads fragmentReturnTag first and
        // viewSource second.
        dest.writeString(fragmentReturnTag)
        dest.writeString(viewSource)
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionCancelReasonKey> {
        /**
         * Each `!!` throws if the parcel has a null where a string is expected.
         */
        override fun createFromParcel(parcel: Parcel): SubscriptionCancelReasonKey =
            SubscriptionCancelReasonKey(
                parcel.readString()!!,
                parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<SubscriptionCancelReasonKey?> =
            arrayOfNulls(size)
    }
}
