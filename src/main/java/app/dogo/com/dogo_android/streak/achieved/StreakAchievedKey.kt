/*
 * Describes the streak-achieved screen as a parcelable navigation key. It creates the fragment,
 * asks for full-screen display, and builds the daily-goal-completed analytics event from the view
 * source and the current streak. writeToParcel and CREATOR share one field order, which lets the
 * fragment rebuild the key from its arguments.
 */
package app.dogo.com.dogo_android.streak.achieved

import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.streak.CareStreakCompletedData
import app.dogo.com.dogo_android.util.navigation.FragmentScreenKey
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.shared.models.event.StreakKey
import app.dogo.shared.models.event.ViewSourceParam

class StreakAchievedKey(
  override val fragmentReturnTag: String,
  private val viewSource: String,
  private val careStreakCompletedData: CareStreakCompletedData
) : FragmentScreenKey(fragmentReturnTag) {

  fun getCareStreakCompletedData(): CareStreakCompletedData =
    careStreakCompletedData

  override fun createFragment(): Fragment = StreakAchievedFragment()

  override val forceFullScreen: Boolean
    get() = true

  /**
   * The view source is paired with the current streak from the completed data, so a streak of 3 is
   * sent as 3 under StreakKey.
   */
  override fun createTrackingParameters(): ParameterizedEvent {
    return AnalyticsEvents.dailyGoalCompleted
      .withParams(
        ViewSourceParam() to viewSource,
        StreakKey() to careStreakCompletedData.streak.currentStreak
      )
  }

  /**
   * The write order must match the reads in createFromParcel: return tag, then view source, then
   * the completed data's own fields last.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(fragmentReturnTag)
    dest.writeString(viewSource)
    careStreakCompletedData.writeToParcel(dest, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<StreakAchievedKey> {
      override fun createFromParcel(parcel: Parcel): StreakAchievedKey {
        // Both strings are required, and a null string read from the parcel throws here.
        return StreakAchievedKey(
          parcel.readString()!!,
          parcel.readString()!!,
          CareStreakCompletedData.CREATOR.createFromParcel(parcel)
        )
      }

      override fun newArray(size: Int): Array<StreakAchievedKey?> {
        return arrayOfNulls(size)
      }
    }
  }
}
