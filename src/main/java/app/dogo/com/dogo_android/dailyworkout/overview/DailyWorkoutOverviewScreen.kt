package app.dogo.com.dogo_android.dailyworkout.overview

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen

/**
 * Screen key of today's workout overview. [sourceTag] is the tag of the screen that opened it; the
 * workout session opened from here returns to that screen.
 */
class DailyWorkoutOverviewScreen(private val sourceTag: String) : AppScreen(sourceTag) {

    override fun createFragment(): Fragment = DailyWorkoutOverviewFragment()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sourceTag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailyWorkoutOverviewScreen> =
            object : Parcelable.Creator<DailyWorkoutOverviewScreen> {
                override fun createFromParcel(parcel: Parcel) = DailyWorkoutOverviewScreen(parcel.readString()!!)

                override fun newArray(size: Int): Array<DailyWorkoutOverviewScreen?> = arrayOfNulls(size)
            }
    }
}
