/*
 * Navigation screen that creates a DogProfileEditFragment with dog profile tracking parameters and
 * carries no parameters. It is Parcelable so it can be saved and restored; since it holds no
 * state, restoring always yields a fresh instance.
 */
package app.dogo.com.dogo_android.profile.dogprofile.edit

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters
import app.dogo.analytics.AnalyticsEvents

class ProfileEditScreen : AppScreen() {

    override fun createFragment(): Fragment = DogProfileEditFragment()

    override fun createTrackingParameters(): TrackingParameters = AnalyticsEvents.dogProfile.noParams()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads exactly one int, so the write here and that read must stay in
        // step.
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<ProfileEditScreen> {
        override fun createFromParcel(parcel: Parcel): ProfileEditScreen {
            parcel.readInt()
            return ProfileEditScreen()
        }

        override fun newArray(size: Int): Array<ProfileEditScreen?> {
            return arrayOfNulls(size)
        }
    }
}
