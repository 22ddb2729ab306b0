/*
 * Describes the permission dialog as a navigable screen: it builds a fresh
 * PermissionDialogFragment on each call, declares the two results that fragment can report, and
 * parcels without carrying any state.
 */
package t5

import android.os.Parcel
import android.os.Parcelable
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.util.navigation.CreatableDialogScreen
import app.dogo.shared.models.event.ParameterizedEvent

class PermissionDialogNavigation() : CreatableDialogScreen<PermissionDialogNavigation.DialogResult>() {
  override fun createFragment() = PermissionDialogFragment()

  override fun createTrackingParameters(): ParameterizedEvent {
    return AnalyticsEvents.nonTrackTag.noParams()
  }

  enum class DialogResult {
   CANCEL,
   REQUEST_PERMISSIONS,
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int){
    // A single int is written so that createFromParcel has one to read back and discard; the two
    // sides must change together.
    dest.writeInt(1)
  }

  companion object CREATOR : Parcelable.Creator<PermissionDialogNavigation> {

    override fun createFromParcel(parcel: Parcel): PermissionDialogNavigation {
      parcel.readInt()
      return PermissionDialogNavigation()
    }

    override fun newArray(size: Int): Array<PermissionDialogNavigation?> {
      return arrayOfNulls(size)
    }
  }

}
