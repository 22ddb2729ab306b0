/*
 * Navigation key that opens a running workout session full screen and carries the workout and a
 * return tag. The workout and the tag are written to a Parcel and read back by CREATOR in the same
 * order.
 */
package app.dogo.com.dogo_android.dailyworkout.session

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.repository.domain.WorkoutSession
import app.dogo.com.dogo_android.util.navigation.AppScreen

/**
 * Screen key of a running workout session. The streak screens that follow the session return to
 * [fragmentParentReturnTag].
 */
class DailyWorkoutScreen(
    val workout: WorkoutSession,
    private val parentReturnTag: String,
) : AppScreen(parentReturnTag) {

    /**
     * Returns the tag given to the constructor, which is also passed to AppScreen.
     */
    override val fragmentParentReturnTag: String
        get() = parentReturnTag

    override val forceFullScreen: Boolean
        get() = true

    override fun createFragment(): Fragment = WorkoutSessionFragment()

    override fun describeContents(): Int = 0

    /**
     * Write order is the workout's own parcel data, then the tag. createFromParcel reads them back
     * in that order, so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        workout.writeToParcel(dest, flags)
        dest.writeString(parentReturnTag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailyWorkoutScreen> =
            object : Parcelable.Creator<DailyWorkoutScreen> {
                // The `!!` throws if the parcel holds no string where the tag should be.
                override fun createFromParcel(parcel: Parcel) =
                    DailyWorkoutScreen(WorkoutSession.CREATOR.createFromParcel(parcel), parcel.readString()!!)

                override fun newArray(size: Int): Array<DailyWorkoutScreen?> = arrayOfNulls(size)
            }
    }
}
