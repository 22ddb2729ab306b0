/*
 * Describes the daily workout info destination, carrying only a source string that is written to
 * and read back from a Parcel so the screen can be restored, and that is used only to tag the
 * analytics view event, since the fragment is built without arguments.
 */
package app.dogo.com.dogo_android.dailyworkout.info

import app.dogo.shared.models.event.ViewSourceParam
import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.ArticleParams
import app.dogo.shared.models.event.TrackingParameters
import workoutinfo.DailyWorkoutInfoFragment

class DailyWorkoutInfoScreen(private val source: String) : AppScreen() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailyWorkoutInfoScreen> =
            object : Parcelable.Creator<DailyWorkoutInfoScreen> {
                override fun createFromParcel(parcel: Parcel): DailyWorkoutInfoScreen {
                    // Reads exactly the one string writeToParcel writes, so the two must stay in
                    // step; !! throws if that slot holds null.
                    return DailyWorkoutInfoScreen(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<DailyWorkoutInfoScreen?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun createFragment(): Fragment = DailyWorkoutInfoFragment()

    override fun createTrackingParameters(): TrackingParameters {
        return AnalyticsEvents.memoryWorkoutInfo.withParams(ViewSourceParam() to source)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(source)
    }
}
