/*
 * Defines a navigation destination for the debug data fragment that holds no data of its own. Its
 * tracking parameters are the debug data event with no parameters.
 */
package app.dogo.com.dogo_android.debug

import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters

class DebugDataScreen : AppScreen() {

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DebugDataScreen> = object : Parcelable.Creator<DebugDataScreen> {
            override fun createFromParcel(source: Parcel): DebugDataScreen? {
                // Reads back the placeholder int that writeToParcel writes, so reads and writes
                // consume the same bytes; the value itself is discarded.
                val ignored = source.readInt()
                return DebugDataScreen()
            }

            override fun newArray(size: Int): Array<DebugDataScreen?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun createFragment() = DebugDataFragment()

    override fun createTrackingParameters(): TrackingParameters = AnalyticsEvents.debugDataFragment.noParams()
}
