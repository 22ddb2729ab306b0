/*
 * Defines a navigation screen key that opens DogPreviewTransitionFragment and carries an optional
 * DeeplinkRoute across a Parcel; writeToParcel and the nested creator must read and write the same
 * fields in the same order.
 */
package app.dogo.com.dogo_android.profile.dogprofile.transition

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.util.deeplink.DeeplinkRoute
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent

class DogPreviewScreen(val destination: DeeplinkRoute?) : TrackedScreenKey() {
    override fun createFragment(): Fragment {
        return DogPreviewTransitionFragment()
    }

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.nonTrackTag.noParams()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The route is the only state written, and a null destination is read back as null.
        dest.writeParcelable(destination, flags)
    }

    class DogPreviewScreenCreator : Parcelable.Creator<DogPreviewScreen> {
        override fun createFromParcel(parcel: Parcel): DogPreviewScreen {
            // This class's loader lets the route's concrete Parcelable class resolve.
            return DogPreviewScreen(parcel.readParcelable(DogPreviewScreen::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<DogPreviewScreen?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DogPreviewScreen> = DogPreviewScreenCreator()
    }
}
