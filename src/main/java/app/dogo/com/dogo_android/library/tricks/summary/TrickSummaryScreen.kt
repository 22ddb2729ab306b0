/*
 * A Parcelable navigation destination that carries a trick plan, a source string and two return
 * tags. It creates the summary fragment and builds the analytics parameters logged when the screen
 * opens. writeToParcel and CREATOR must keep the same field order, or restored screens get swapped
 * fields.
 */
package app.dogo.com.dogo_android.library.tricks.summary

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.library.tricks.TrickDetailsPlan
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.AnalyticsEvent
import app.dogo.shared.models.event.ArticleParams
import app.dogo.shared.models.event.ContentTypeKey
import app.dogo.shared.models.event.TrackingParameters
import analytics.Analytics

class TrickSummaryScreen(
  val session: TrickDetailsPlan,
  private val source: String,
  override val fragmentReturnTag: String,
  override val fragmentParentReturnTag: String,
) : AppScreen() {
  /**
   * The new fragment expects this screen under "SCREEN_KEY" in its arguments and throws on first
   * use without it.
   */
  override fun createFragment(): Fragment = TrickSummaryFragment()

  /**
   * The opened event records the trick's content id, the source and a fixed content type of
   * "paged_trick".
   */
  override fun createTrackingParameters(): TrackingParameters =
    Analytics.Tracker.trickSummaryOpened().withParameters(
      AnalyticsEvent() to session.trickItem.contentId,
      ArticleParams() to source,
      ContentTypeKey() to "paged_trick",
    )

  override fun describeContents(): Int = 0

  override fun writeToParcel(
    dest: Parcel,
    flags: Int,
  ) {
    dest.writeParcelable(session, flags)
    dest.writeString(source)
    dest.writeString(fragmentReturnTag)
    dest.writeString(fragmentParentReturnTag)
  }

  companion object CREATOR : Parcelable.Creator<TrickSummaryScreen> {
    /**
     * Fields are read in the order they were written. Each `!!` throws if that field came back
     * null.
     */
    override fun createFromParcel(parcel: Parcel): TrickSummaryScreen =
      TrickSummaryScreen(
        parcel.readParcelable(TrickSummaryScreen::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
      )

    override fun newArray(size: Int): Array<TrickSummaryScreen?> = arrayOfNulls(size)
  }
}
