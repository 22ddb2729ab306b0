/*
 * Describes a tracked navigation destination that always opens ReminderListFragment full screen
 * and reports the reminder-list analytics event. Its only state is fragmentReturnTag, which
 * writeToParcel stores and ReminderScreenCreator reads back, so a restored key keeps its return
 * tag.
 */
package app.dogo.com.dogo_android.feature.calendar.reminders.presentation.ui

import android.os.Parcel
import android.os.Parcelable

import androidx.fragment.app.Fragment

import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent

import app.dogo.analytics.AnalyticsEvents

class ReminderScreen(override val fragmentReturnTag: String = "") : TrackedScreenKey() {
    override val forceFullScreen: Boolean
        get() = true

    override fun createFragment(): Fragment {
        return ReminderListFragment()
    }

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.reminderList.toParameterizedEvent()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fragmentReturnTag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReminderScreen> = ReminderScreenCreator()
    }

    class ReminderScreenCreator : Parcelable.Creator<ReminderScreen> {
        override fun createFromParcel(parcel: Parcel): ReminderScreen {
            // The non-null assertion holds for parcels made by writeToParcel, because
            // fragmentReturnTag is non-nullable and is always written as a String.
            return ReminderScreen(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReminderScreen?> {
            return arrayOfNulls(size)
        }
    }
}
