/*
 * Describes the partner app dialog as a navigation destination: it builds the dialog fragment,
 * supplies an analytics event with no parameters, and is parcelable so it can be written to and
 * restored from a Parcel.
 */
package partnerapp

import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.util.navigation.DialogNavigationScreen
import app.dogo.shared.models.event.ParameterizedEvent

class PartnerAppScreen : DialogNavigationScreen() {
    override fun createFragment(): PartnerAppDialog {
        return PartnerAppDialog()
    }

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.instagramInviteDialog.noParams()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The screen has no state; this single int is a placeholder that createFromParcel reads
        // and discards so reads and writes stay aligned.
        dest.writeInt(1)
    }

    class PartnerAppScreenCreator : Parcelable.Creator<PartnerAppScreen> {
        override fun createFromParcel(parcel: Parcel): PartnerAppScreen {
            parcel.readInt()
            return PartnerAppScreen()
        }

        override fun newArray(size: Int): Array<PartnerAppScreen?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartnerAppScreen> = PartnerAppScreenCreator()
    }
}
