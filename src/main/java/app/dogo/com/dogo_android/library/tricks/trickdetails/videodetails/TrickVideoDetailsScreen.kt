/*
 * Describes the trick video details screen for app navigation: it supplies the fragment to show,
 * the status bar color and analytics parameters for the screen event. It also writes itself into a
 * Parcel and is rebuilt by CREATOR, which reads the values back in the same order that
 * writeToParcel writes them.
 */
package app.dogo.com.dogo_android.library.tricks.trickdetails.videodetails

import Y2.AppColors
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.library.tricks.TrickDetailsPlan
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.AnalyticsEvent
import app.dogo.shared.models.event.ArticleParams
import app.dogo.shared.models.event.ContentTypeKey
import app.dogo.shared.models.event.TrackingParameters
import g6.Analytics

class TrickVideoDetailsScreen(
    val session: TrickDetailsPlan,
    private val source: String,
    override val fragmentReturnTag: String,
    override val fragmentParentReturnTag: String,
) : AppScreen() {

    override val statusBarColor: Int?
        get() = AppColors.statusBar

    override fun createFragment(): Fragment =
        TrickVideoDetailsFragment()

    /**
     * The event carries the trick's content id, the source string passed in, and the fixed content
     * type "video".
     */
    override fun createTrackingParameters(): TrackingParameters =
        Analytics.trickVideoScreenEvent().withParameters(
            AnalyticsEvent() to session.trickItem.contentId,
            ArticleParams() to source,
            ContentTypeKey() to "video"
        )

    /**
     * Returns 0 because nothing written holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * The order here (plan, source, return tag, parent return tag) must match the reads in
     * createFromParcel, or the fields get swapped.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(session, flags)
        writeString(source)
        writeString(fragmentReturnTag)
        writeString(fragmentParentReturnTag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrickVideoDetailsScreen> =
            object : Parcelable.Creator<TrickVideoDetailsScreen> {
                // Each `!!` makes a missing value throw NullPointerException instead of building a
                // screen with null fields.
                override fun createFromParcel(parcel: Parcel): TrickVideoDetailsScreen =
                    TrickVideoDetailsScreen(
                        parcel.readParcelable(
                            TrickVideoDetailsScreen::class.java.classLoader
                        )!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )

                override fun newArray(size: Int): Array<TrickVideoDetailsScreen?> =
                    arrayOfNulls(size)
            }
    }
}
