/*
 * Describes the birthday-edit navigation target: it carries one DogProfile, creates
 * DogBirthdayFragment and supplies the dogBirthdayEdit analytics event. It is Parcelable so it can
 * travel in a Bundle, where the fragment reads it under "SCREEN_KEY".
 */
package app.dogo.com.dogo_android.profile.dogprofile.edit.birthday

import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.util.navigation.NavigationScreen
import app.dogo.shared.models.event.ParameterizedEvent

class DogBirthdayScreen(val dogProfile: DogProfile) : NavigationScreen() {

    override fun createFragment(): Fragment = DogBirthdayFragment()

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.dogBirthdayEdit
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The parcel holds only the profile, so ScreenCreator must read back exactly one
        // DogProfile, in the same order it was written.
        dogProfile.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DogBirthdayScreen> = ScreenCreator
    }

    private object ScreenCreator : Parcelable.Creator<DogBirthdayScreen> {
        override fun createFromParcel(parcel: Parcel): DogBirthdayScreen {
            return DogBirthdayScreen(DogProfile.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<DogBirthdayScreen?> {
            return arrayOfNulls(size)
        }
    }
}
