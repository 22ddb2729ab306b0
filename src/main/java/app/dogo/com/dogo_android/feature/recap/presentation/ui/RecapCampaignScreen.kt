/*
 * Defines a dialog destination that opens RecapCampaignFragment, tags its tracking event with the
 * campaign name, and can be written to and rebuilt from a Parcel.
 */
package app.dogo.com.dogo_android.feature.recap.presentation.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppDialogScreen
import app.dogo.shared.models.event.CampaignEvent
import app.dogo.shared.models.event.TrackingParameters
import g6.Analytics

class RecapCampaignScreen(
    override val fragmentReturnTag: String, val campaign: String
) : AppDialogScreen() {

    override fun createFragment(): Fragment {
        return RecapCampaignFragment()
    }

    /**
     * Pairs a CampaignEvent key with the campaign string, so the tracking parameters record which
     * campaign was shown.
     */
    override fun createTrackingParameters(): TrackingParameters {
        return Analytics.recapCampaignScreenEvent()
            .withParameters(CampaignEvent() to campaign)
    }

    /**
     * The write order must match the read order in createFromParcel: return tag first, then
     * campaign.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fragmentReturnTag)
        parcel.writeString(campaign)
    }

    override fun describeContents() = 0


    companion object CREATOR : Parcelable.Creator<RecapCampaignScreen> {
        /**
         * Both reads are force-unwrapped, so a parcel missing either string throws a
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): RecapCampaignScreen {
            return RecapCampaignScreen(
                parcel.readString()!!, parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RecapCampaignScreen?> {
            return arrayOfNulls(size)
        }
    }
}
