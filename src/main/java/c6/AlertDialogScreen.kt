/*
 * Describes an alert dialog as a navigation screen that can be parcelled, so it can be saved and
 * rebuilt. All of its parcel data is the property bundle it wraps. Creating the fragment gives a
 * new DogoAlertDialog with no arguments. Analytics gets the nonTrackTag event. DialogResult sets
 * out the three outcomes a caller can get back: cancelled, dismissed, or a button pressed with
 * that button's id.
 */
package c6

import android.os.Parcel
import android.os.Parcelable
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.util.navigation.CreatableDialogScreen
import app.dogo.shared.models.event.ParameterizedEvent

class AlertDialogScreen(val properties: DogoAlertDialogPropertyBundle) : CreatableDialogScreen<AlertDialogScreen.DialogResult>(){
    sealed class DialogResult{
        object CancelledResult : DialogResult()
        data class Button(val id: String) : DialogResult()
        object DismissedResult : DialogResult()
    }

    override fun createFragment(): DogoAlertDialog {
        return DogoAlertDialog()
    }

    override fun createTrackingParameters(): ParameterizedEvent = AnalyticsEvents.nonTrackTag.toParameterizedEvent()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the bundle, with no class name or prefix of its own, which is why CREATOR can
     * hand the same parcel straight to DogoAlertDialogPropertyBundle.createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        properties.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<AlertDialogScreen> {
        override fun createFromParcel(parcel: Parcel): AlertDialogScreen {
            return AlertDialogScreen(DogoAlertDialogPropertyBundle.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<AlertDialogScreen?> {
            return arrayOfNulls(size)
        }
    }
}
