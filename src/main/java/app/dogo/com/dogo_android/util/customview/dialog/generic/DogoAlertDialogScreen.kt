/*
 * Carries a dialog's property bundle across the parcel boundary and creates the fragment that
 * shows it. writeToParcel writes only the bundle, and ScreenCreator reads it back with the
 * bundle's own CREATOR, so both sides must stay in step.
 */
package app.dogo.com.dogo_android.util.customview.dialog.generic

import analytics.Analytics
import android.os.Parcel
import android.os.Parcelable
import c6.DogoAlertDialogPropertyBundle
import app.dogo.com.dogo_android.util.navigation.AppDialogWithCallbackScreen
import app.dogo.shared.models.event.TrackingParameters

class DogoAlertDialogScreen(val properties: DogoAlertDialogPropertyBundle) : AppDialogWithCallbackScreen<DogoAlertDialogScreen.DialogAction>() {
    override fun createFragment(): DogoAlertDialogFragment {
        return DogoAlertDialogFragment()
    }
    override fun createTrackingParameters(): TrackingParameters {
        return Analytics.dialogs().alertDialog()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        properties.writeToParcel(dest,flags)
    }

    /**
     * These are the results the builder's show() handles, and Button carries the id given by
     * addButton.
     */
    sealed class DialogAction {
        object CloseIconAction : DialogAction()
        object CancelAction : DialogAction()
        data class Button(val id: String) : DialogAction()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DogoAlertDialogScreen> = ScreenCreator()
    }

    class ScreenCreator : Parcelable.Creator<DogoAlertDialogScreen> {

        override fun createFromParcel(parcel: Parcel): DogoAlertDialogScreen {
            return DogoAlertDialogScreen(
                DogoAlertDialogPropertyBundle.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DogoAlertDialogScreen?> {
            return arrayOfNulls(size)
        }

    }
}
