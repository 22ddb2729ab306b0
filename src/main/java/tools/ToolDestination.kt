/*
 * Navigation key for the tools screen: it builds ToolsFragment, always requests full screen, logs
 * the clicker screen event with its view source, and parcels only source.
 */
package tools

import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ViewSourceParam

class ToolDestination(
    private val source: String,
) : TrackedScreenKey() {
    override fun createFragment(): Fragment = ToolsFragment()

    override fun createTrackingParameters() = AnalyticsEvents.clickerScreen.withParams(ViewSourceParam() to source)

    override val forceFullScreen: Boolean get() {
        return true
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // This is the only field written, and createFromParcel reads it back.
        dest.writeString(source)
    }

    class ToolDestinationCreator : Parcelable.Creator<ToolDestination> {
        /**
         * The !! holds because writeToParcel always writes the non-null source.
         */
        override fun createFromParcel(parcel: Parcel) = ToolDestination(parcel.readString()!!)

        override fun newArray(size: Int): Array<ToolDestination?> = Array(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToolDestination> = ToolDestinationCreator()
    }
}
