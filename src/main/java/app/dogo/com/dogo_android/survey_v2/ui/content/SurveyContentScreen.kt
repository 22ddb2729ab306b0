/*
 * Navigation screen for one survey content node. It holds the node's destination details, the
 * survey session and the tag of the fragment to return to, and it builds a SurveyContentFragment
 * when shown. It round-trips through a Parcel by writing and reading those three values in one
 * fixed order. Tracking uses a non-tracking tag with no parameters.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import app.dogo.com.dogo_android.survey_v2.domain.SurveyDestinationDetailsV2
import app.dogo.com.dogo_android.survey_v2.domain.SurveySessionV2
import app.dogo.com.dogo_android.survey_v2.ui.BaseSurveyAppScreen
import app.dogo.shared.models.event.TrackingParameters

import app.dogo.analytics.AnalyticsEvents

class SurveyContentScreen(

    val screenDetails: SurveyDestinationDetailsV2.ContentScreen,
    val session: SurveySessionV2,
    override val fragmentReturnTag: String

) : BaseSurveyAppScreen() {

    companion object CREATOR : Parcelable.Creator<SurveyContentScreen> {
        /**
         * Reads the details, then the session, then the return tag, matching writeToParcel. The
         * tag is asserted non-null, so a missing string throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = SurveyContentScreen(
            SurveyDestinationDetailsV2.ContentScreen.CREATOR.createFromParcel(parcel),
            SurveySessionV2.CREATOR.createFromParcel(parcel),
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<SurveyContentScreen>(size)
    }

    /**
     * The node id doubles as the screen tag, so two screens for the same node share a tag.
     */
    override val tag get() = screenDetails.nodeId

    override fun createFragment(): Fragment = SurveyContentFragment()

    override fun createTrackingParameters(): TrackingParameters =
        AnalyticsEvents.nonTrackTag.noParams()

    override fun describeContents() = 0

    /**
     * This order must stay in step with createFromParcel, or the fields will be read back from the
     * wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        screenDetails.writeToParcel(this, flags)
        session.writeToParcel(this, flags)
        writeString(fragmentReturnTag)
    }

    /**
     * Actions that the content screen can request.
     */
    sealed class ContentScreenAction {
        data class OpenDialog(@StringRes val resId: Int) : ContentScreenAction()
        data class OpenLink(val url: String) : ContentScreenAction()
        data class OpenPartnerLegalPage(val url: String) : ContentScreenAction()
    }

}
