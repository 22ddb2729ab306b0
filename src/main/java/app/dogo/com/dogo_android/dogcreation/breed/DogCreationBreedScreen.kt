/*
 * Navigation entry for the breed step. It builds a DogCreationBreedFragment, reports
 * AnalyticsEvents.dogBreedCreate as its tracking parameters, and parcels itself without carrying
 * any state.
 */
package app.dogo.com.dogo_android.dogcreation.breed

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters
import app.dogo.analytics.AnalyticsEvents

class DogCreationBreedScreen : AppScreen() {

    override fun createFragment(): Fragment {
        return DogCreationBreedFragment()
    }

    override fun createTrackingParameters(): TrackingParameters {
        return AnalyticsEvents.dogBreedCreate
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes one int, which createFromParcel reads and discards, so both sides consume the
        // same bytes.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DogCreationBreedScreen> =
            object : Parcelable.Creator<DogCreationBreedScreen> {
                override fun createFromParcel(source: Parcel): DogCreationBreedScreen {
                    // The value read is not used; every restore yields a fresh screen with no
                    // state.
                    source.readInt()
                    return DogCreationBreedScreen()
                }

                override fun newArray(size: Int): Array<DogCreationBreedScreen?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
