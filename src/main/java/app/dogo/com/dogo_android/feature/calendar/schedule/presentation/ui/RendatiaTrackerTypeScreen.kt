/*
 * Describes a navigation destination that opens ScheduleFragment and is tracked with the calendar
 * analytics event without parameters. It can be saved in a Parcel and restored from it.
 * writeToParcel and CREATOR.createFromParcel must handle the three fields in the same order:
 * return tag, source, then tracking type.
 */
package app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem.Type
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent

class RendatiaTrackerTypeScreen(
    override val fragmentReturnTag: String = "",
    private val source: String,
    val trackingType: Type = Type.REGULAR
) : TrackedScreenKey() {

    override fun createFragment(): Fragment {
        return ScheduleFragment()
    }

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.calendar.noParams()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(fragmentReturnTag)
        parcel.writeString(source)
        // The enum is stored by constant name so Type.valueOf can rebuild it; a name with no
        // matching constant makes valueOf throw.
        parcel.writeString(trackingType.name)
    }

    companion object CREATOR : Parcelable.Creator<RendatiaTrackerTypeScreen> {
        /**
         * Reads back in write order; each !! throws if that string came back null.
         */
        override fun createFromParcel(parcel: Parcel): RendatiaTrackerTypeScreen {
            return RendatiaTrackerTypeScreen(
                fragmentReturnTag = parcel.readString()!!,
                source = parcel.readString()!!,
                trackingType = Type.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<RendatiaTrackerTypeScreen?> {
            return arrayOfNulls(size)
        }
    }

}
