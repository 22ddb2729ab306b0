/*
 * Screen key for the training reminder. It creates TrainingReminderFragment, supplies the tracking
 * event, and parcels its screenSource and style so the fragment can rebuild it from its arguments.
 */
package reminder2

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.reminder.ReminderOptions
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.analytics.AnalyticsEvents

class TrainingReminderScreen(val screenSource: String, val style: ReminderOptions.Style) : TrackedScreenKey() {

    override fun createFragment(): Fragment {
        return TrainingReminderFragment()
    }

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.trainingReminders().noParams()
    }

    override fun describeContents() = 0

    /**
     * The write order, screenSource then the style name, must match the read order in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.screenSource)
        dest.writeString(this.style.name)
    }

    companion object CREATOR : Parcelable.Creator<TrainingReminderScreen> {
        /**
         * Throws if either string is null, and valueOf throws IllegalArgumentException when the
         * stored name matches no Style constant.
         */
        override fun createFromParcel(parcel: Parcel) = TrainingReminderScreen(parcel.readString()!!, ReminderOptions.Style.valueOf(parcel.readString()!!))

        override fun newArray(size: Int): Array<TrainingReminderScreen?> = arrayOfNulls(size)
    }
}
