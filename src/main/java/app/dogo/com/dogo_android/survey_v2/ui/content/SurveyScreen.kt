/*
 * Describes a full-screen survey content step that opens a SurveyContentFragment, uses the node id
 * as its tag, and can be written to and rebuilt from a Parcel. The screen details, the session and
 * the return tag are written in that order, and the creator reads them back in the same order.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.analytics.AnalyticsEvents
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.com.dogo_android.survey_v2.domain.SurveyDestinationDetailsV2 as SurveyNode
import app.dogo.com.dogo_android.survey_v2.domain.SurveySessionV2 as SurveySession
import app.dogo.screen.FullScreenNavigationScreen

class SurveyScreen(
    val screenDetails: SurveyNode.ContentScreen,
    val session: SurveySession,
    override val fragmentReturnTag: String
) : FullScreenNavigationScreen() {

    override fun createFragment(): Fragment {
        return SurveyContentFragment()
    }

    override val tag: String get() = screenDetails.nodeId

    override fun createTrackingParameters(): ParameterizedEvent = AnalyticsEvents.nonTrackTag.noParams()

    override fun describeContents() = 0

    /**
     * The write order here must match the read order in createFromParcel; reordering either side
     * would misread the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        screenDetails.writeToParcel(dest, flags)
        session.writeToParcel(dest, flags)
        dest.writeString(fragmentReturnTag)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * mechanism looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SurveyScreen> = SurveyScreenCreator()
    }

    class SurveyScreenCreator : Parcelable.Creator<SurveyScreen> {
        /**
         * The return tag was written with writeString from a non-null field, so the non-null
         * assertion holds for parcels produced by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) =
            SurveyScreen(
                SurveyNode.ContentScreen.CREATOR.createFromParcel(parcel),
                SurveySession.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<SurveyScreen?> {
            return arrayOfNulls(size)
        }
    }

    sealed class SurveyEffect {
        data class OpenDialog(val resId: Int) : SurveyEffect()
        data class OpenLink(val url: String) : SurveyEffect()
        data class OpenPartnerLegalPage(val url: String) : SurveyEffect()
    }
}
