/*
 * Screen key that carries the dog profile being edited, supplies the analytics event for breed
 * editing and builds BreedEditFragment. It is made parcelable by writing only the profile, and
 * CREATOR rebuilds it through DogProfile.CREATOR.
 */
package app.dogo.com.dogo_android.profile.dogprofile.edit.breed

import android.os.Parcel
import androidx.fragment.app.Fragment
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent

class BreedEditScreen(val dogProfile: DogProfile) : TrackedScreenKey() {
    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.screens().editDogBreed()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Only the profile's fields are written, in the layout that createFromParcel reads back
        // through DogProfile.CREATOR.
        dogProfile.writeToParcel(parcel, flags)
    }

    /**
     * A null customBreed becomes an empty string, which the fragment treats as nothing to prefill.
     */
    val breedName: String
        get() = dogProfile.customBreed ?: ""

    override fun createFragment(): Fragment {
        return BreedEditFragment()
    }

    class ScreenCreator : android.os.Parcelable.Creator<BreedEditScreen> {
        override fun createFromParcel(source: Parcel): BreedEditScreen {
            return BreedEditScreen(DogProfile.CREATOR.createFromParcel(source))
        }

        override fun newArray(size: Int) = arrayOfNulls<BreedEditScreen>(size)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<BreedEditScreen> = ScreenCreator()
    }
}
