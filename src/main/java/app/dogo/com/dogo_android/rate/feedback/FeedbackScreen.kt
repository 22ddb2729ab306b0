/*
 * Describes the feedback dialog as a parcelable screen that carries a rating and three data
 * holders. It creates the FeedbackFragment that shows the dialog, and its tracking parameters tag
 * the in-app feedback event with the message's campaign id. writeToParcel and CREATOR must read
 * and write the fields in the same order, because the fragment rebuilds this object from its
 * arguments.
 */
package app.dogo.com.dogo_android.rate.feedback

import analytics.Analytics
import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.repository.domain.InAppFeedbackExtras
import app.dogo.com.dogo_android.repository.domain.InAppMessageDataHolder
import app.dogo.com.dogo_android.repository.domain.TorteTroHistoryIdHolder
import app.dogo.com.dogo_android.util.navigation.AppDialogWithCallbackScreen
import app.dogo.shared.models.event.CampaignEvent
import app.dogo.shared.models.event.TrackingParameters

class FeedbackScreen(
    val rating: Int,
    val messageData: InAppMessageDataHolder,
    val extras: InAppFeedbackExtras,
    val examInfo: TorteTroHistoryIdHolder,
) : AppDialogWithCallbackScreen<Boolean>(
) {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackScreen> = object : Parcelable.Creator<FeedbackScreen> {
            // Reads the rating int first and then the three holders through their own CREATORs, in
            // exactly the order writeToParcel writes them. Changing the order on one side only
            // would misread every later field.
            override fun createFromParcel(parcel: Parcel) = FeedbackScreen(
                rating = parcel.readInt(),
                messageData = InAppMessageDataHolder.CREATOR.createFromParcel(parcel),
                extras = InAppFeedbackExtras.CREATOR.createFromParcel(parcel),
                examInfo = TorteTroHistoryIdHolder.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<FeedbackScreen>(size)
        }
    }

    override fun createFragment() = FeedbackFragment()

    override fun createTrackingParameters(): TrackingParameters {
        // The campaign id comes from messageData, so every feedback dialog is tracked under the
        // campaign that triggered it.
        return Analytics.inAppFeedback.withParam(CampaignEvent(), messageData.campaignId)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the contract that createFromParcel follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.rating)
        this.messageData.writeToParcel(dest, flags)
        this.extras.writeToParcel(dest, flags)
        this.examInfo.writeToParcel(dest, flags)
    }
}
