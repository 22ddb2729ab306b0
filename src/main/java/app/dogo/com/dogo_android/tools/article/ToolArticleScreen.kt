/*
 * Wraps an article's title and body as a navigation destination. It creates the article fragment
 * and reports a tracking event without parameters. Both strings are written to a parcel in the
 * same order that createFromParcel reads them back.
 */
package app.dogo.com.dogo_android.tools.article

import article.ToolArticleFragment
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters
import analytics.Analytics

class ToolArticleScreen(
    val titleString: String,
    val contentString: String
): AppScreen() {
    override fun createTrackingParameters(): TrackingParameters =
        Analytics.Tracker.toolArticleScreen().withoutParameters()

    override fun createFragment(): Fragment = ToolArticleFragment()

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel, title first, or the two
     * fields swap on restore.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(titleString)
        dest.writeString(contentString)
    }

    companion object CREATOR : Parcelable.Creator<ToolArticleScreen> {
        override fun createFromParcel(parcel: Parcel): ToolArticleScreen {
            return ToolArticleScreen(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ToolArticleScreen?> = arrayOfNulls(size)
    }
}
