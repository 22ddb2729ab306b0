/*
 * Navigation key for the "daily workout unlocked" screen, carrying a dog id and a return tag. It
 * opens DailyWorkoutUnlockedFragment and is rebuilt from a Parcel through CREATOR.
 */
package app.dogo.com.dogo_android.dailyworkout.unlock

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen

/**
 * Screen key of the "daily workout unlocked" screen for [dogId]. Unlocking opens today's workout,
 * which returns to [fragmentReturnTag].
 */
class DailyWorkoutUnlockedScreen(
    val dogId: String,
    private val returnTag: String,
) : AppScreen(returnTag) {

    override fun createFragment(): Fragment = DailyWorkoutUnlockedFragment()

    override fun describeContents(): Int = 0

    /**
     * Writes dogId first, then returnTag; createFromParcel reads two strings in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dogId)
        dest.writeString(returnTag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailyWorkoutUnlockedScreen> =
            object : Parcelable.Creator<DailyWorkoutUnlockedScreen> {
                // The first string read becomes dogId and the second returnTag. Either `!!` throws
                // if the string is missing.
                override fun createFromParcel(parcel: Parcel) =
                    DailyWorkoutUnlockedScreen(parcel.readString()!!, parcel.readString()!!)

                override fun newArray(size: Int): Array<DailyWorkoutUnlockedScreen?> = arrayOfNulls(size)
            }
    }
}
