/*
 * Describes the in-app feedback dialog, which carries a rating, message data, feedback extras and
 * exam info, and creates both the fragment and its tracking event. It writes itself to a Parcel by
 * hand, and the creator reads the fields back in the order they were written.
 */
package app.dogo.com.dogo_android.rate.feedback

import android.os.Parcel
import android.os.Parcelable
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.repository.domain.InAppFeedbackExtras
import app.dogo.com.dogo_android.repository.domain.InAppMessageDataHolder
import app.dogo.com.dogo_android.repository.domain.TorteTroHistoryIdHolder
import app.dogo.com.dogo_android.util.navigation.CreatableDialogScreen
import app.dogo.shared.models.event.CampaignParam
import app.dogo.shared.models.event.ParameterizedEvent
import kotlinx.parcelize.parcelableCreator

class InAppFeedbackScreen(
    val rating: Int,
    val messageData: InAppMessageDataHolder,
    val extras: InAppFeedbackExtras,
    val examInfo: TorteTroHistoryIdHolder
) : CreatableDialogScreen<Boolean>() {

    override fun createFragment(): InAppFeedbackFragment {
        return InAppFeedbackFragment()
    }

    /**
     * The tracking event carries the message data's campaign id as its campaign parameter.
     */
    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.feedbackCommentDialog
            .withParam(CampaignParam(), messageData.campaignId)
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order must match the read order in createFromParcel: rating, message data,
     * extras, then exam info. Changing one side alone misreads every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rating)
        messageData.writeToParcel(dest, flags)
        extras.writeToParcel(dest, flags)
        examInfo.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<InAppFeedbackScreen> =
            InAppFeedbackScreenCreator()
    }

    class InAppFeedbackScreenCreator : Parcelable.Creator<InAppFeedbackScreen> {
        override fun createFromParcel(parcel: Parcel): InAppFeedbackScreen {
            return InAppFeedbackScreen(
                parcel.readInt(),
                InAppMessageDataHolder.CREATOR.createFromParcel(parcel),
                InAppFeedbackExtras.CREATOR.createFromParcel(parcel),
                parcelableCreator<TorteTroHistoryIdHolder>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<InAppFeedbackScreen?> {
            return arrayOfNulls(size)
        }
    }
}
