/*
 * Describes the walks screen as a navigation key that builds a WalksFragment shown full screen and
 * supplies the walk map analytics event. The key is parcelable: writeToParcel stores only
 * fragmentReturnTag, and the creator rebuilds the key from that single string.
 */
package app.dogo.com.dogo_android.feature.walk.walks.presentation.ui

import android.os.Parcel
import android.os.Parcelable

import androidx.fragment.app.Fragment

import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent

import app.dogo.analytics.AnalyticsEvents

class WalksDestination(
    override val fragmentReturnTag: String
) : TrackedScreenKey() {

    override val forceFullScreen: Boolean = true

    override fun createFragment(): Fragment {
        return WalksFragment()
    }

    override fun createTrackingParameters(): ParameterizedEvent? {
        return AnalyticsEvents.walkMap.toParameterizedEvent()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This is the only value written, so createFromParcel must read back exactly one string,
        // in the same order.
        parcel.writeString(fragmentReturnTag)
    }

    public companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalksDestination> = WalksDestinationCreator()
    }

    public class WalksDestinationCreator(): Parcelable.Creator<WalksDestination> {

        override fun createFromParcel(parcel: Parcel): WalksDestination {
            // The non-null assertion throws if the parcel holds a null string at this position.
            return WalksDestination(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WalksDestination?> {
            return arrayOfNulls<WalksDestination?>(size)
        }
    }
}
