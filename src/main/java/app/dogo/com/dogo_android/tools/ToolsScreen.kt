/*
 * Describes the full-screen tools destination. It builds the tools fragment and its analytics
 * event, tags that event with the source string, and parcels only the source so the screen can be
 * restored.
 */
package app.dogo.com.dogo_android.tools

import tools.ToolsFragment
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.ArticleParams
import app.dogo.shared.models.event.TrackingParameters
import analytics.Analytics

class ToolsScreen(private val source: String): AppScreen() {
    override val forceFullScreen = true

    /**
     * The source string is passed with an ArticleParams parameter for this tracking event.
     */
    override fun createTrackingParameters(): TrackingParameters =
        Analytics.Tracker.toolsScreen().withParameter(ArticleParams(), source)

    override fun createFragment(): Fragment = ToolsFragment()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(source)
    }

    companion object CREATOR : Parcelable.Creator<ToolsScreen> {
        override fun createFromParcel(parcel: Parcel): ToolsScreen {
            // This reads back the single string written above, and a null string throws here.
            return ToolsScreen(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ToolsScreen?> = arrayOfNulls(size)
    }
}
