/*
 * A stateless, parcelable navigation screen for the dog-name step: it opens
 * DogCreationNameFragment and reports the dogNameCreate event without extra parameters. Unlike the
 * login screens, it does not override statusBarColor. Parcelling writes one marker int, which the
 * creator reads and discards.
 */
package app.dogo.com.dogo_android.dogcreation.name

import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters

class DogCreationNameScreen : AppScreen() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The single marker int must match the one read in createFromParcel.
        dest.writeInt(1)
    }

    override fun createFragment(): Fragment = DogCreationNameFragment()

    override fun createTrackingParameters(): TrackingParameters {
        return AnalyticsEvents.dogNameCreate
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<DogCreationNameScreen> = NameParcelCreator()
    }

    class NameParcelCreator : Parcelable.Creator<DogCreationNameScreen> {
        override fun createFromParcel(parcel: Parcel): DogCreationNameScreen {
            // This reads the marker back so the parcel stays aligned; no state is restored.
            parcel.readInt()
            return DogCreationNameScreen()
        }

        override fun newArray(size: Int): Array<DogCreationNameScreen?> {
            return arrayOfNulls(size)
        }
    }
}
