/*
 * Describes the dialog screen for editing one dog's name. It builds an EnterNameDialogFragment,
 * supplies the dogNameEdit tracking event, and is parceled with only the dog id. writeToParcel and
 * createFromParcel must stay symmetric, because the fragment reads this object back from its
 * arguments to learn which dog to edit.
 */
package app.dogo.com.dogo_android.profile.dogprofile.namedialog

import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.util.navigation.CreatableDialogScreen
import app.dogo.shared.models.event.ParameterizedEvent

class DogNameDialog(
    val dogId: String,
) : CreatableDialogScreen<String>() {

    override fun createFragment(): EnterNameDialogFragment {
        return EnterNameDialogFragment()
    }

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.dogNameEdit
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dogId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DogNameDialog> = EnterNameScreenCreator()
    }

    class EnterNameScreenCreator : Parcelable.Creator<DogNameDialog> {
        override fun createFromParcel(source: Parcel): DogNameDialog {
            // Reads back the single string written by writeToParcel; a null value here throws.
            return DogNameDialog(
                dogId = source.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<DogNameDialog?> {
            return arrayOfNulls(size)
        }

    }
}
