/*
 * Navigation key for the insight screen: creates an EmbarkFragment, tags its analytics event with
 * the given source, and parcels itself as that single string.
 */
package embark.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.shared.models.event.ViewSourceParam

class EmbarkInsightDestination(private val source: String) : TrackedScreenKey() {

    override fun createFragment(): Fragment {
        return EmbarkFragment()
    }

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.memoryWorkoutInfo.withParams(
            ViewSourceParam() to source
        )
    }


    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the source is written; createFromParcel must read fields back in this same order.
        parcel.writeString(source)
    }

    class CreatorImpl: Parcelable.Creator<EmbarkInsightDestination> {
        override fun createFromParcel(parcel: Parcel): EmbarkInsightDestination {
            return EmbarkInsightDestination(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<EmbarkInsightDestination?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android parceling machinery looks
         * up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EmbarkInsightDestination> = CreatorImpl()
    }
}
