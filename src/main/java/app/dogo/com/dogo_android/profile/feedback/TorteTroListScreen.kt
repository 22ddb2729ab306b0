/*
 * Navigation key for the feedback list screen. It creates a FeedbackFragment and reports the
 * moduleExamList event with viewSource as the view-source parameter. viewSource is also the only
 * field it parcels, and the nested creator rebuilds the key from it.
 */
package app.dogo.com.dogo_android.profile.feedback

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.shared.models.event.ViewSourceParam

data class TorteTroListScreen(val viewSource: String) : TrackedScreenKey() {
    override fun createFragment(): Fragment {
        return FeedbackFragment()
    }

    override fun createTrackingParameters(): ParameterizedEvent =
        AnalyticsEvents.moduleExamList.withParam(ViewSourceParam(), viewSource)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only viewSource is written, so the creator reads a single string back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(viewSource)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TorteTroListScreen> =
            TorteTroListScreenCreator()
    }

    class TorteTroListScreenCreator : Parcelable.Creator<TorteTroListScreen> {
        /**
         * The non-null assertion holds for parcels written by writeToParcel, since viewSource is a
         * non-null String, and throws if a null string is read instead.
         */
        override fun createFromParcel(parcel: Parcel) = TorteTroListScreen(
            viewSource = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<TorteTroListScreen?> = arrayOfNulls(size)
    }
}
