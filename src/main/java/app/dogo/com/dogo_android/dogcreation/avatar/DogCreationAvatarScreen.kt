/*
 * Describes the avatar step for the app's navigation: it builds a new DogCreationAvatarFragment
 * and supplies its analytics tracking parameters. As a Parcelable it holds no state, so
 * unparcelling always returns a fresh screen.
 */
package app.dogo.com.dogo_android.dogcreation.avatar

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters
import app.dogo.analytics.AnalyticsEvents

class DogCreationAvatarScreen: AppScreen() {

    override fun createFragment(): Fragment = DogCreationAvatarFragment()

    override fun createTrackingParameters(): TrackingParameters = AnalyticsEvents.dogAvatarCreate

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This int is only a marker. createFromParcel reads it back and discards it, so any change
        // here must be matched there to keep the parcel position aligned.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DogCreationAvatarScreen> {
            override fun createFromParcel(parcel: android.os.Parcel): DogCreationAvatarScreen {
                parcel.readInt()
                return DogCreationAvatarScreen()
            }

            override fun newArray(size: Int): Array<DogCreationAvatarScreen?> = arrayOfNulls(size)
        }
    }
}
