/*
 * Navigation key for the debug data screen. It creates a DebugDataFragment and reports the debug
 * data event with no parameters. It parcels as one marker int that carries no state, so every
 * restored key is a fresh DebugScreen.
 */
package app.dogo.com.dogo_android.debug

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent

class DebugScreen() : TrackedScreenKey() {

    override fun createFragment(): Fragment {
        return DebugDataFragment()
    }

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.debugDataFragment.noParams()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class DebugScreenCreator : Parcelable.Creator<DebugScreen> {
        override fun createFromParcel(parcel: Parcel): DebugScreen {
            // Consumes the marker int written by writeToParcel so reads stay in step with writes.
            parcel.readInt()
            return DebugScreen()
        }

        override fun newArray(size: Int): Array<DebugScreen?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DebugScreen> = DebugScreenCreator()
    }
}
