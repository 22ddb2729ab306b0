/*
 * submitFeedback checks the typed text and builds an ordered list of steps, which continueFlow
 * runs in viewModelScope under FeedbackExceptionHandler. handleSteps runs the head of the list and
 * passes on the rest. The score step continues straight on, while the ticket and review steps hand
 * off to the screen through one-shot events. The ticket event carries the remaining steps, so the
 * screen must call continueFlow with them to go on.
 */
package app.dogo.com.dogo_android.rate.feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.domain.InAppFeedbackExtras
import app.dogo.com.dogo_android.repository.domain.InAppMessageDataHolder
import app.dogo.com.dogo_android.repository.domain.TorteTroHistoryIdHolder
import app.dogo.com.dogo_android.repository.interactor.FeedbackInteractor
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.RemoteConfigService
import app.dogo.com.dogo_android.support.DogoSupportUI
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import livedata.Event
import resource.Resource
import app.dogo.com.dogo_android.util.exceptions.CustomExceptions
import app.dogo.com.dogo_android.util.extensionfunction.errorsFrom
import app.dogo.shared.models.event.AnalyticsProperty
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * View model handling feedback flow. The score is submitted first. If the message is long enough, a support
 * ticket is offered next. If remote config allows it and the user is not authenticated, a store review is
 * requested as the last step.
 * @param rating Rating score by user
 */
class RateFeedbackViewModel(
  private val rating: Int,
  val messageData: InAppMessageDataHolder,
  private val extras: InAppFeedbackExtras,
  private val examInfoData: TorteTroHistoryIdHolder,
  private val feedbackInteractor: FeedbackInteractor,
  private val tracker: AnalyticsTracker,
  private val remoteConfigService: RemoteConfigService,
  private val authService: AuthService,
) : ViewModel() {

  /**
   * Pairs the support ticket data with the steps still to run after the ticket, so the receiver
   * can resume the flow.
   */
  data class FeedbackTicketConfig(val config: DogoSupportUI.NpsTicketData, val nextSteps: List<FeedbackFlowStep>)

  sealed class FeedbackFlowStep {
    object AppStoreReviewStep : FeedbackFlowStep()
    /**
     * The exam holder is nullable here; when it is present, submitScore also marks that exam as
     * having feedback.
     */
    data class SubmitScore(val rating: Int, val message: String, val examInfoData: TorteTroHistoryIdHolder?) :
      FeedbackFlowStep()

    object DetailedFeedbackStep : FeedbackFlowStep()
  }

  val inputText = MutableLiveData<String>()

  /**
   * Loading while a flow runs, Completed(true) once the step list is used up, and LoadFailure from
   * FeedbackExceptionHandler on an uncaught error.
   */
  val submitState = MutableLiveData<Resource<Boolean>>()

  val onErrorEvent: Event<Throwable> = Event<Throwable>().errorsFrom(submitState)

  val ticketEvent: Event<FeedbackTicketConfig> = Event()

  val reviewRequestEvent: Event<Boolean> = Event()

  val completeEvent: Event<Boolean> = Event()

  /**
   * Example: [SubmitScore, DetailedFeedbackStep] submits the score, then recurses with
   * [DetailedFeedbackStep], which posts a ticket event carrying an empty list.
   */
  private suspend fun handleSteps(flowSteps: List<FeedbackFlowStep>) {
    val event = flowSteps.firstOrNull()
    val nextSteps = flowSteps.drop(1)
    // The review step posts its event without going on to the rest of the list; submitFeedback
    // only ever adds it last.
    when (event) {
      is FeedbackFlowStep.AppStoreReviewStep -> reviewRequestEvent.postValue(true)
      is FeedbackFlowStep.DetailedFeedbackStep -> postFeedbackTicket(nextSteps)
      is FeedbackFlowStep.SubmitScore -> submitScore(event, nextSteps)
      // An empty list comes from running out of steps after the score, or from the screen resuming
      // with no steps left.
      null -> {
        submitState.postValue(Resource.Completed(true))
        completeEvent.postValue(true)
      }
    }
  }

  private suspend fun submitScore(data: FeedbackFlowStep.SubmitScore, nextSteps: List<FeedbackFlowStep>) {
    // The property is set before addFeedback, so it stays recorded even if that call throws.
    tracker.setUserProperty(AnalyticsProperty.RecommendationScore, data.rating)
    feedbackInteractor.addFeedback(
      data.rating,
      data.message,
      messageData.campaignId,
      messageData.campaignName,
      extras,
    )

    data.examInfoData?.let {
      feedbackInteractor.markFeedbackSubmitted(it.dogId, it.trickId, it.examId)
    }

    // Runs only after both calls return; an exception skips the remaining steps.
    handleSteps(nextSteps)
  }

  private fun postFeedbackTicket(nextSteps: List<FeedbackFlowStep>) {
    val ticketConfig =
      DogoSupportUI.NpsTicketData(messageData.campaignName, inputText.value.orEmpty(), extras.trickId.orEmpty())
    ticketEvent.postValue(FeedbackTicketConfig(ticketConfig, nextSteps))
  }

  private fun shouldAskForReview() = remoteConfigService.isCreateNpsLogin() && !authService.isAuthenticated()

  fun continueFlow(flowSteps: List<FeedbackFlowStep>) {
    viewModelScope.launch(FeedbackExceptionHandler(this@RateFeedbackViewModel)) {
      handleSteps(flowSteps)
    }
  }

  fun submitFeedback() {
    val input = inputText.value.orEmpty()
    // Ignores repeated taps while a flow is already running.
    val isLoading = submitState.value == Resource.Loading
    // Example: "ok" (2 characters) is rejected and "okay" passes. Spaces count, since the text is
    // not trimmed.
    val isInputTooShort = input.length < 3

    when {
      isLoading -> return
      isInputTooShort -> {
        onErrorEvent.postValue(CustomExceptions.InAppMinimumCharacters())
      }
      else -> {
        submitState.postValue(Resource.Loading)
        // Example: with a remote minimum of 20, a 25-character message also gets the ticket step.
        val isLongMessage = input.length >= remoteConfigService.getCreateNpsTicketMinSymbols()

        val flowSteps = buildList<FeedbackFlowStep> {
          add(FeedbackFlowStep.SubmitScore(rating, input, examInfoData))
          if (isLongMessage) add(FeedbackFlowStep.DetailedFeedbackStep)
          if (shouldAskForReview()) add(FeedbackFlowStep.AppStoreReviewStep)
        }

        continueFlow(flowSteps)
      }
    }
  }
}
