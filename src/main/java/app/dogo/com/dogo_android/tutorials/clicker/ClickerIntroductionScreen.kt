/*
 * Describes the clicker introduction as a navigation screen: it builds its analytics parameters
 * and creates the fragment. It survives parcelling by writing viewSource out and reading it back
 * through CREATOR.
 */
package app.dogo.com.dogo_android.tutorials.clicker

import analytics.Analytics
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.AnalyticsEvent
import app.dogo.shared.models.event.ArticleParams
import app.dogo.shared.models.event.ContentTypeKey
import app.dogo.shared.models.event.TrackingParameters

class ClickerIntroductionScreen(private val viewSource: String) : AppScreen() {

    /**
     * The event id and content type are fixed; only the article parameter varies. For example, a
     * viewSource of "library" is sent as is.
     */
    override fun createTrackingParameters(): TrackingParameters {
        return Analytics.Tracker.clickerIntroductionScreen().withParameters(
            AnalyticsEvent() to "id_clicker",
            ArticleParams() to viewSource,
            ContentTypeKey() to "original"
        )
    }

    override fun createFragment(): Fragment {
        return ClickerIntroductionFragment()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(viewSource)
    }

    class ScreenCreator : Parcelable.Creator<ClickerIntroductionScreen> {
        override fun createFromParcel(source: Parcel): ClickerIntroductionScreen {
            // writeToParcel always writes a non-null viewSource, so the !! holds for parcels this
            // class produced.
            return ClickerIntroductionScreen(source.readString()!!)
        }

        override fun newArray(size: Int): Array<ClickerIntroductionScreen?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClickerIntroductionScreen> = ScreenCreator()
    }
}
