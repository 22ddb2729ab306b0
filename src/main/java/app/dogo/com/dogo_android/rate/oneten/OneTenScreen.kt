/*
 * Carries the source, message data, feedback extras and exam info to OneTenFragment, which reads
 * them back from its arguments. It creates that fragment as a dialog that returns a Boolean. It
 * also supplies a feedback score dialog analytics event tagged with the message's campaign id.
 */
package app.dogo.com.dogo_android.rate.oneten

import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.repository.domain.InAppFeedbackExtras
import app.dogo.com.dogo_android.repository.domain.InAppMessageDataHolder
import app.dogo.com.dogo_android.repository.domain.TorteTroHistoryIdHolder
import app.dogo.com.dogo_android.util.navigation.CreatableDialogScreen
import app.dogo.shared.models.event.CampaignParam
import app.dogo.shared.models.event.ParameterizedEvent
import kotlinx.parcelize.Parcelize

@Parcelize
class OneTenScreen(
    val source: String,
    val messageData: InAppMessageDataHolder,
    val extras: InAppFeedbackExtras,
    val examInfo: TorteTroHistoryIdHolder
) : CreatableDialogScreen<Boolean>() {

    override fun createFragment() = OneTenFragment()

    override fun createTrackingParameters(): ParameterizedEvent? {
        return AnalyticsEvents.feedbackScoreDialog.withParam(CampaignParam(), messageData.campaignId)
    }
}
