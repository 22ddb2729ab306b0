/*
 * Takes a score along with the campaign data, extras and exam ids given in Args. It records the
 * score as a user property, passes it to feedbackInteractor.addFeedback, and then marks the exam's
 * feedback as sent. The outcome lands in resultLiveData, from which the success and error events
 * are derived. shouldAskForRating is a separate check against the popup service for the rate
 * popup.
 */
package app.dogo.com.dogo_android.rate.oneten

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.domain.InAppFeedbackExtras
import app.dogo.com.dogo_android.repository.domain.InAppMessageDataHolder
import app.dogo.com.dogo_android.repository.domain.TorteTroHistoryIdHolder
import app.dogo.com.dogo_android.repository.interactor.FeedbackInteractor
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResults
import app.dogo.com.dogo_android.util.extensionfunction.toErrorEvent
import app.dogo.com.dogo_android.util.extensionfunction.toSuccessEvent
import app.dogo.shared.models.event.AnalyticsProperty
import livedata.Event
import popup.PopupService
import resource.Resource

/**
 * The fragment calls updateAndDismiss only for ratings 6..10; lower scores go to the feedback
 * dialog.
 */
class OneTenRateViewModel(
    val propertyBundle: Args,
    private val feedbackInteractor: FeedbackInteractor,
    private val popupService: PopupService,
    private val tracker: AnalyticsTracker
) : ViewModel() {

    /**
     * Everything the submission needs besides the score: campaign id and name, extras, and the
     * dog, trick and exam ids.
     */
    data class Args(
        val messageData: InAppMessageDataHolder,
        val extras: InAppFeedbackExtras,
        val examInfoData: TorteTroHistoryIdHolder
    )

    val resultLiveData = MutableLiveData<Resource<Boolean>>()
    /**
     * Both events come from the same resultLiveData that updateAndDismiss reports into.
     */
    val successEvent: Event<Boolean> = Event<Boolean>().toSuccessEvent(resultLiveData)
    val onErrorEvent: Event<Throwable> = Event<Throwable>().toErrorEvent(resultLiveData)

    fun shouldAskForRating(): Boolean {
        return popupService.shouldShowPopup(PopupService.PopupType.RATE)
    }

    fun updateAndDismiss(rating: Int) {
        // Steps run in order, so if submitFeedback throws, the exam is not marked complete. The
        // user property is already set by then.
        viewModelScope.launchWithResults(resultLiveData) {
            tracker.setUserProperty(AnalyticsProperty.RecommendationScore, rating)
            // No message is passed here, unlike the written feedback path in
            // RateFeedbackViewModel; only the score and campaign data go.
            feedbackInteractor.addFeedback(
                rating,
                campaignId = propertyBundle.messageData.campaignId,
                campaignName = propertyBundle.messageData.campaignName,
                extras = propertyBundle.extras
            )
            feedbackInteractor.markFeedbackSubmitted(
                propertyBundle.examInfoData.dogId,
                propertyBundle.examInfoData.trickId,
                propertyBundle.examInfoData.examId
            )
            // The block's value, true, is what launchWithResults reports into resultLiveData, and
            // so into successEvent, once both calls return.
            true
        }
    }
}
