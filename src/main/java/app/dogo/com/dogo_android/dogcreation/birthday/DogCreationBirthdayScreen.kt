/*
 * Makes the birthday step a navigable, parcelable screen that creates its fragment and supplies
 * its analytics tracking parameters. The screen has no state, so its parcel carries one int that
 * is read back and discarded.
 */
package app.dogo.com.dogo_android.dogcreation.birthday

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters
import app.dogo.analytics.AnalyticsEvents

class DogCreationBirthdayScreen : AppScreen() {

  override fun createFragment(): Fragment = DogCreationBirthdayFragment()

  override fun createTrackingParameters(): TrackingParameters {
    return AnalyticsEvents.dogBirthdayCreate
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(1)
  }

  companion object CREATOR : Parcelable.Creator<DogCreationBirthdayScreen> {
    override fun createFromParcel(parcel: Parcel): DogCreationBirthdayScreen {
      // This read mirrors writeToParcel's single int, which keeps the parcel position consistent.
      parcel.readInt()
      return DogCreationBirthdayScreen()
    }

    override fun newArray(size: Int): Array<DogCreationBirthdayScreen?> {
      return arrayOfNulls(size)
    }
  }
}
