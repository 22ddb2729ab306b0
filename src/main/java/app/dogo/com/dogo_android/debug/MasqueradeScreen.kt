/*
 * Navigation key for the masquerade landing screen that carries the masquerade token. It creates a
 * MasqueradeLandingFragment, reports the debug data event, and parcels only the token.
 */
package app.dogo.com.dogo_android.debug

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent

class MasqueradeScreen(
    val masqueradeToken: String
) : TrackedScreenKey() {


    override fun createFragment(): Fragment {
        return MasqueradeLandingFragment()
    }

    /**
     * Reuses the debug data event, so analytics records this screen under the same event as
     * DebugScreen.
     */
    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.debugDataFragment.noParams()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(masqueradeToken)
    }

    class MasqueradeScreenCreator : Parcelable.Creator<MasqueradeScreen> {
        override fun createFromParcel(parcel: Parcel): MasqueradeScreen {
            // Reads back the single string written by writeToParcel. The non-null assertion throws
            // if that slot holds null.
            return MasqueradeScreen(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MasqueradeScreen?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MasqueradeScreen> = MasqueradeScreenCreator()
    }

}
