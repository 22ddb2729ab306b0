/*
 * Defines a navigable screen that opens the training reminder fragment and sends an analytics
 * event tagged with where it was opened from; to be parcelled, it writes its source string and
 * then its style name, and ScreenCreator reads them back in that same order.
 */
package app.dogo.com.dogo_android.dogcreation.reminder

import app.dogo.shared.models.event.ViewSourceParam
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.reminder.TrainingReminderScreen
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.reminder.TrainingReminderFragment

class DogCreationReminderScreen(
    val screenSource:String,
    val style: TrainingReminderScreen.Style
) : AppScreen() {
    class ScreenCreator : Parcelable.Creator<DogCreationReminderScreen> {
        override fun createFromParcel(parcel: Parcel): DogCreationReminderScreen {
            // Reads fields in the order writeToParcel writes them; a null string or an unknown
            // style name throws here.
            return DogCreationReminderScreen(
                parcel.readString()!!,
                TrainingReminderScreen.Style.valueOf(
                    parcel.readString()!!
                )
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<DogCreationReminderScreen>(size)
    }

    override fun createTrackingParameters(): TrackingParameters {
        return AnalyticsEvents.enableTrainingReminders.withParams(ViewSourceParam() to screenSource)
    }

    override fun createFragment(): Fragment {
        // The fragment is created without arguments, so screenSource and style are not handed to
        // it here.
        return TrainingReminderFragment()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(screenSource)
        // Style is stored by enum constant name, so renaming a constant stops valueOf from
        // restoring earlier parcels.
        dest.writeString(style.name)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name when
         * unparcelling.
         */
        @JvmField
        @Suppress("unused") //needed by android
        val CREATOR: Parcelable.Creator<DogCreationReminderScreen> =
            DogCreationReminderScreen.ScreenCreator()
    }
}
