/*
 * Describes a dialog screen that returns a Boolean result: it builds a DogNameDialogFragment,
 * reports a dog-name analytics event with no parameters, and passes through a Parcel without
 * carrying any state.
 */
package app.dogo.com.dogo_android.view.dogname

import android.os.Parcel
import android.os.Parcelable
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.util.navigation.AppDialogWithCallbackScreen
import app.dogo.shared.models.event.ParameterizedEvent

class DogNameDialog() : AppDialogWithCallbackScreen<Boolean>() {

    override fun createFragment(): DogNameDialogFragment = DogNameDialogFragment()

    override fun createTrackingParameters(): ParameterizedEvent? {
        return AnalyticsEvents.dogNameDialog.noParams()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes one int that holds no state, so createFromParcel must read exactly one int back
        // to stay in step.
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<DogNameDialog> {
        override fun createFromParcel(parcel: Parcel): DogNameDialog {
            // The value read is discarded, so each restored object is a new DogNameDialog.
            parcel.readInt()
            return DogNameDialog()
        }

        override fun newArray(size: Int): Array<DogNameDialog?> {
            return arrayOfNulls(size)
        }
    }
}
