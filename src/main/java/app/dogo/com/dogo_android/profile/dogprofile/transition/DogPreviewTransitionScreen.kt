/*
 * Parcelable navigation key that creates DogPreviewTransitionFragment and carries an optional
 * profile destination. writeToParcel stores only the destination, and ParcelCreator reads it back,
 * so the two must keep the same single field. The screen is tracked as a dogProfile analytics
 * event with no parameters.
 */
package app.dogo.com.dogo_android.profile.dogprofile.transition

import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.deeplink.DogProfileDestination
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters

class DogPreviewTransitionScreen(val destination: DogProfileDestination?) : AppScreen() {

    override fun createFragment(): Fragment = DogPreviewTransitionFragment()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null destination is written as a null parcelable and reads back as null.
        dest.writeParcelable(destination, flags)
    }

    override fun describeContents(): Int =
        0

    override fun createTrackingParameters(): TrackingParameters =
        AnalyticsEvents.dogProfile.noParams()

    class ParcelCreator : Parcelable.Creator<DogPreviewTransitionScreen> {
        override fun createFromParcel(parcel: Parcel): DogPreviewTransitionScreen {
            // Passing this class's loader lets readParcelable resolve the concrete
            // DogProfileDestination subclass.
            val classLoader = DogPreviewTransitionScreen::class.java.classLoader

            return DogPreviewTransitionScreen(
                parcel.readParcelable(classLoader),
            )
        }

        override fun newArray(size: Int): Array<DogPreviewTransitionScreen?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DogPreviewTransitionScreen> = ParcelCreator()
    }
}
