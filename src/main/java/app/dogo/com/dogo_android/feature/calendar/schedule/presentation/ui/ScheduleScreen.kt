/*
 * Describes the schedule destination as a parcelable screen. It builds a ScheduleFragment and
 * supplies tracking parameters from Analytics. It writes its three constructor values to a Parcel,
 * and ParcelCreator reads them back in the same order.
 */
package app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui

import android.os.Parcel
import android.os.Parcelable

import androidx.fragment.app.Fragment

import app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters

import analytics.Analytics

class ScheduleScreen(
    override val fragmentReturnTag: String = "",
    private val source: String,
    val trackingType: RendatiaTrackerCardItem.Type = RendatiaTrackerCardItem.Type.REGULAR
) : AppScreen() {

    override fun createFragment(): Fragment {
        return ScheduleFragment()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the tag, the source and the enum's name as three strings. createFromParcel reads them
     * by position, so any added or reordered field must change in both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fragmentReturnTag)
        dest.writeString(source)
        dest.writeString(trackingType.name)
    }

    override fun createTrackingParameters(): TrackingParameters {
        return Analytics.screens().schedule()
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ScheduleScreen> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ScheduleScreen> {
        /**
         * A null string throws at !!, and valueOf throws IllegalArgumentException for a name that
         * is not a Type constant.
         */
        override fun createFromParcel(parcel: Parcel): ScheduleScreen {
            return ScheduleScreen(
                parcel.readString()!!,
                parcel.readString()!!,
                RendatiaTrackerCardItem.Type.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ScheduleScreen?> {
            return arrayOfNulls(size)
        }
    }
}
