/*
 * Describes the navigation target for editing a dog's gender: it creates the fragment, supplies
 * the tracking event, and carries a DogProfile through a Parcel. writeToParcel hands off to the
 * profile, and CREATOR reads the profile back with DogProfile.CREATOR. Nothing else is written, so
 * both sides depend on the profile's own parcel layout.
 */
package app.dogo.com.dogo_android.profile.dogprofile.edit.gender

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.util.navigation.NavigationScreen
import app.dogo.shared.models.event.ParameterizedEvent

class DogPreviewGenderScreen(val dogProfile: DogProfile) : NavigationScreen() {

    override fun createFragment(): Fragment {
        return DogPreviewGenderFragment()
    }

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.dogGenderEdit
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // Only the profile is written, and the flags value i is passed on unchanged.
        dogProfile.writeToParcel(parcel, i)
    }

    override fun describeContents(): Int {
        // Returning 0 means the parcel holds no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DogPreviewGenderScreen> {
        override fun createFromParcel(parcel: Parcel): DogPreviewGenderScreen {
            return DogPreviewGenderScreen(DogProfile.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<DogPreviewGenderScreen?> {
            return arrayOfNulls(size)
        }
    }

}
