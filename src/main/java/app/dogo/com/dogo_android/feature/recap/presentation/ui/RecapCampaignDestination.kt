/*
 * Describes a dialog navigation target that opens RecapCampaignFragment and logs a recap campaign
 * screen event carrying the campaign id. Both strings survive parceling through writeToParcel and
 * CREATOR.
 */
package app.dogo.com.dogo_android.feature.recap.presentation.ui

import g6.Analytics
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.DialogNavigationScreen
import app.dogo.shared.models.event.CampaignIdParam
import app.dogo.shared.models.event.ParameterizedEvent

class RecapCampaignDestination(
    override val fragmentReturnTag: String,
    val campaign: String
) : DialogNavigationScreen() {
    override fun createFragment(): Fragment = RecapCampaignFragment()

    override fun createTrackingParameters(): ParameterizedEvent =
        Analytics.recapCampaignScreenEvent().withParameters(CampaignIdParam() to campaign)

    override fun describeContents() = 0

    /**
     * The write order must match the reads in createFromParcel: return tag first, then campaign.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(fragmentReturnTag)
        writeString(campaign)
    }

    companion object {
        /**
         * Exposed as a static field, as Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecapCampaignDestination> {
            // The !! makes a null string in the parcel throw rather than build a destination.
            override fun createFromParcel(source: Parcel) = RecapCampaignDestination(
                source.readString()!!,
                source.readString()!!
            )
            override fun newArray(size: Int): Array<RecapCampaignDestination?> = arrayOfNulls(size)
        }
    }
}
