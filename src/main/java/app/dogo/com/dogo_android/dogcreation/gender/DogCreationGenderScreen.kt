/*
 * Wraps the gender step as a navigation screen. It creates the fragment and supplies its analytics
 * tracking parameters. It is Parcelable but holds no state, so every unparcel yields a fresh,
 * identical screen.
 */
package app.dogo.com.dogo_android.dogcreation.gender

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters
import app.dogo.analytics.AnalyticsEvents

class DogCreationGenderScreen() : AppScreen() {
    override fun createFragment(): Fragment = DogCreationGenderFragment()

    override fun createTrackingParameters(): TrackingParameters {
        return AnalyticsEvents.dogGenderCreate
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A single constant int is the whole payload. createFromParcel must read exactly one int
        // so the parcel's read position stays aligned with what was written.
        dest.writeInt(1)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<DogCreationGenderScreen> {
            override fun createFromParcel(parcel: Parcel): DogCreationGenderScreen {
                parcel.readInt()
                return DogCreationGenderScreen()
            }

            override fun newArray(size: Int): Array<DogCreationGenderScreen?> = arrayOfNulls(size)
        }
    }
}
