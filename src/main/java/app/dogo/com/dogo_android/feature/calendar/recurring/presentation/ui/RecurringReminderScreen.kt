/*
 * RecurringReminderScreen is a navigation key that opens RecurringReminderListFragment full screen
 * and reports the recurring-reminder-list analytics event with no parameters. Its only parcelled
 * state is fragmentReturnTag: writeToParcel writes it and ScreenCreator reads it back.
 */
package app.dogo.com.dogo_android.feature.calendar.recurring.presentation.ui

import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent

class RecurringReminderScreen(
    override val fragmentReturnTag: String = ""
) : TrackedScreenKey() {

    override fun createFragment(): Fragment = RecurringReminderListFragment()

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.recurringReminderList.noParams()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // ScreenCreator reads back exactly this one string, so any new field must be written and
        // read in the same order.
        dest.writeString(fragmentReturnTag)
    }

    class ScreenCreator : Parcelable.Creator<RecurringReminderScreen> {
        override fun createFromParcel(source: Parcel): RecurringReminderScreen {
            return RecurringReminderScreen(source.readString()!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<RecurringReminderScreen>(size)
    }

    override val forceFullScreen: Boolean get() = true

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecurringReminderScreen> = ScreenCreator()
    }
}
