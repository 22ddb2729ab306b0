/*
 * Defines a navigation screen that opens StreakGoalFragment, reports a streak-goal screen-view
 * event tagged with the source it was opened from, and asks to be shown full screen. The screen is
 * Parcelable: writeToParcel stores viewSource and then fragmentReturnTag, and ParcelCreator reads
 * them back in that same order, so the two sides must change together.
 */
package app.dogo.com.dogo_android.trainingmetrics.streakgoalselect

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.ChainableAppScreen
import app.dogo.shared.models.event.ArticleParams
import app.dogo.shared.models.event.TrackingParameters
import analytics.Analytics
import streak.StreakGoalFragment

/**
 * Streak Goal Select Screen.
 * Presents the screen where the user selects a streak goal.
 */
class StreakGoalSelectScreen(
    private val viewSource: String,
    override val fragmentReturnTag: String,
) : ChainableAppScreen(fragmentReturnTag) {
    override fun createFragment(): Fragment = StreakGoalFragment()

    override fun createTrackingParameters(): TrackingParameters =
        Analytics.Tracker.streakGoalSelectScreenView().withParameters(
            params = ArticleParams(),
            source = viewSource,
        )

    override val forceFullScreen: Boolean get() = true

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(viewSource)
        // The order must match createFromParcel, which reads viewSource first and
        // fragmentReturnTag second.
        dest.writeString(fragmentReturnTag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreakGoalSelectScreen> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<StreakGoalSelectScreen> {
        /**
         * Both constructor parameters are non-null, so the strings written are never null; the !!
         * throws only on a parcel not produced by writeToParcel.
         */
        override fun createFromParcel(source: Parcel): StreakGoalSelectScreen =
            StreakGoalSelectScreen(
                viewSource = source.readString()!!,
                fragmentReturnTag = source.readString()!!,
            )

        override fun newArray(size: Int): Array<StreakGoalSelectScreen?> = arrayOfNulls(size)
    }
}
