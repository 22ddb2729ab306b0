/*
 * Runs the second version of a trick-rating screen. It keeps one TrickEvaluationV2ScreenData for
 * the session, feeds the UI's answers into it, and reads them back when the user submits. If
 * partner feedback is requested and a tried answer exists, submission follows the
 * tried/helpfulness path; otherwise the last visible question card decides. Both paths either post
 * a result straight to ratingOutcome without saving, or call saveTrick. saveTrick writes a
 * Resource into ratingLiveData, and ratingResults, onError and the screen's saving flag all read
 * from it. The exam flow works the same way through examResultLiveData.
 */
package app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import app.dogo.com.dogo_android.autologin.AutoLoginSource
import app.dogo.com.dogo_android.autologin.toTrackingValue
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTrigger
import app.dogo.com.dogo_android.feature.ads.trigger.presentation.CompletionAdCoordinator
import app.dogo.com.dogo_android.library.tricks.FavoriteHelper
import app.dogo.com.dogo_android.library.tricks.FavoriteHelperHost
import app.dogo.com.dogo_android.library.tricks.rate.TrickRateInteractor
import app.dogo.com.dogo_android.library.tricks.rate.TrickRateResult
import app.dogo.com.dogo_android.library.tricks.rate.TrickFeedback
import app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.compose.TrickEvaluationV2ScreenData
import app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.compose.TrickEvaluationV2ScreenData.Card
import app.dogo.com.dogo_android.repository.interactor.DogPremiumInteractor
import app.dogo.com.dogo_android.repository.interactor.GetLatestTorteTroSubmissionInteractor
import app.dogo.com.dogo_android.repository.local.AppSessionRepository
import app.dogo.com.dogo_android.repository.local.ReminderRepository
import app.dogo.com.dogo_android.repository.local.TorteTroRepository
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.streak.CareStreakInteractor
import app.dogo.com.dogo_android.support.SupportUrls
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.tortetro.TorteTroSubmissionResults
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResults
import app.dogo.com.dogo_android.util.extensionfunction.toSingleEvent
import app.dogo.com.dogo_android.util.extensionfunction.observeInto
import app.dogo.shared.models.event.CampaignParam
import app.dogo.shared.models.event.MessageParam
import app.dogo.shared.models.event.StatusKey
import app.dogo.shared.models.event.StatusParam
import app.dogo.shared.models.event.TrickIdParam
import app.dogo.shared.models.event.ViewSourceParam

import evaluation.HelpfulnessAnswer
import evaluation.TriedAnswer

import livedata.Event
import tortetro.TorteTroMapper
import resource.Resource

import java.net.UnknownHostException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.dogo.analytics.TrainingEvents
import app.dogo.analytics.PartnerEvents

internal class TrickEvaluationV2ViewModel(
    private val trickRatePropertyBundle: TrickRatePropertyBundle,
    supportArticleRepository: SupportUrls,
    private val tracker: AnalyticsTracker,
    private val connectivityService: ConnectivityNetworkChecker,
    private val trickRateInteractor: TrickRateInteractor,
    private val torteTroRepository: TorteTroRepository,
    private val getLatestTorteTroSubmissionInteractor: GetLatestTorteTroSubmissionInteractor,
    private val dogPremiumInteractor: DogPremiumInteractor,
    private val reminderRepository: ReminderRepository,
    private val careStreakInteractor: CareStreakInteractor,
    private val completionAdCoordinator: CompletionAdCoordinator,
    appSessionRepository: AppSessionRepository,
    private val favoriteHelper: FavoriteHelper,
) : ViewModel(), FavoriteHelperHost {

    /**
     * FavoriteHelperHost needs these two. Favourite work therefore runs in viewModelScope and is
     * cancelled when the view model is cleared.
     */
    override val helper: FavoriteHelper get() = favoriteHelper
    override val scope: CoroutineScope get() = viewModelScope

    val rateSession = trickRatePropertyBundle.sessionConfig
    private val ratingConfig = trickRatePropertyBundle.session

    /**
     * Kotlin runs init blocks and property initializers in declaration order. This block runs
     * before every property declared below it is set, so refreshState must only rely on helper and
     * scope.
     */
    init {
        appSessionRepository.setFlag()
        // Loads the trick's favourite mark, which the rating screen's favourite action waits for.
        refreshState()
    }

    private val examResultLiveData = MutableLiveData<Resource<ExamFlowResults>>()
    /**
     * startExamFlow writes examResultLiveData, and examResult is fed from it.
     */
    val examResult: Event<ExamFlowResults> =
        Event<ExamFlowResults>().observeInto(examResultLiveData)

    private val ratingLiveData = MutableLiveData<Resource<TrickRateResult>>()

    private val articleIdEvents = Event<String>()
    val ratingResults = Event<TrickRateResult>()
        .observeInto(ratingLiveData)

    /**
     * Errors come from three sources: saving a rating, the favourite helper's result, and starting
     * the exam flow.
     */
    val onError = Event<Throwable>()
        .toSingleEvent(ratingLiveData)
        .toSingleEvent(favoriteHelper.favoriteResult)
        .toSingleEvent(examResultLiveData)

    /**
     * Carries outcomes that finish the screen without saving. Values posted here bypass
     * ratingLiveData, so they never set isSavingInProgress and never reach onError.
     */
    private val ratingOutcome = Event<TrickRateResult>()
    val ratingResult: Event<TrickRateResult>
        get() = ratingOutcome

    val articleIds: Event<String>
        get() = articleIdEvents

    /**
     * Built once, at construction. articleId is resolved here from the trick's contentId and is
     * not refreshed later. isSavingInProgress is true only while ratingLiveData holds
     * Resource.Loading.
     */
    private val evaluationState = TrickEvaluationV2ScreenData(
        trickItem = rateSession,
        dogName = trickRatePropertyBundle.dogProfile.name,
        dogId = trickRatePropertyBundle.dogProfile.id,
        articleId = supportArticleRepository.getTrickUrl(rateSession.contentId),
        isFavoriteLiveData = favoriteHelper.isFavorite,
        isSavingInProgress = ratingLiveData.map { it is Resource.Loading },
        shouldRequestPartnerFeedback = trickRatePropertyBundle.shouldRequestPartnerFeedback,
    )

    val evaluation: TrickEvaluationV2ScreenData
        get() = evaluationState

    /**
     * The dog is marked trained only when the session is available and this is the trick's first
     * rating. An available session whose trick already had a status leaves the repository
     * untouched.
     */
    private fun markFirstRating(isFirstTrickRating: Boolean) {
        val dogId = trickRatePropertyBundle.dogProfile.id

        if (trickRatePropertyBundle.session.isAvailable() && isFirstTrickRating) {
            torteTroRepository.markDogTrained(dogId)
        }
    }

    /**
     * Only the last visible QuestionCard counts, so a later visible question overrides earlier
     * answers. last throws NoSuchElementException when no card is visible. An unselected answer
     * (null) falls into an else branch, and error() throws IllegalStateException.
     */
    private fun processLatestAnswer() {
        val lastTriggeredCard = evaluationState.getCards()
            .filterIsInstance<Card.QuestionCard>()
            .last { it.isVisible.value }

        when (lastTriggeredCard.question) {
            EvaluationQuestion.NOT_TRIED_REASON -> {
                when (lastTriggeredCard.selectedAnswer.value) {
                    EvaluationAnswer.SKIP -> {
                        saveTrick(wasExerciseTried = false, rateAction = RateAction.SKIP_IT)
                    }
                    EvaluationAnswer.KNOW_IT -> {
                        saveTrick(wasExerciseTried = false, rateAction = RateAction.KNOW_IT)
                    }
                    // Exploring and unclear answers are only tracked. They post NoReminders and
                    // change nothing about the trick.
                    EvaluationAnswer.EXPLORING -> {
                        tracker.logEvent(
                            TrainingEvents.justExploringTapped.withParameters(
                                TrickIdParam() to rateSession.contentId,
                            ),
                        )
                        ratingOutcome.postValue(
                            TrickRateResult.NoReminders,
                        )
                    }
                    EvaluationAnswer.UNCLEAR -> {
                        tracker.logEvent(
                            TrainingEvents.instructionsUnclearTapped.withParameters(
                                TrickIdParam() to rateSession.contentId,
                            ),
                        )
                        ratingOutcome.postValue(
                            TrickRateResult.NoReminders,
                        )
                    }
                    else -> error("Unknown answer ${lastTriggeredCard.selectedAnswer.value} for question ${lastTriggeredCard.question}")
                }
            }
            // Example: a visible WAS_SUCCESSFUL card with YES saves the trick as tried with DONE,
            // while NOT_YET saves it as tried with IN_PROGRESS.
            EvaluationQuestion.WAS_SUCCESSFUL -> {
                when (lastTriggeredCard.selectedAnswer.value) {
                    EvaluationAnswer.YES -> saveTrick(wasExerciseTried = true, rateAction = RateAction.DONE)
                    EvaluationAnswer.NOT_YET -> saveTrick(wasExerciseTried = true, rateAction = RateAction.IN_PROGRESS)
                    else -> error("Unknown answer ${lastTriggeredCard.selectedAnswer.value} for question ${lastTriggeredCard.question}")
                }
            }
            else -> error("Unknown question ${lastTriggeredCard.question}")
        }
    }

    /**
     * This and the next two setters only store answers in evaluationState. Nothing is sent until
     * onSubmit reads them back.
     */
    fun setTriedAnswer(answer: TriedAnswer) {
        evaluationState.setTriedAnswer(answer)
    }

    fun submitHelpfulness(answer: HelpfulnessAnswer) {
        evaluationState.setHelpfulnessAnswer(answer)
    }

    fun setComment(newValue: String) {
        evaluationState.setComment(newValue)
    }

    /**
     * When partner feedback is requested but no tried answer has been chosen, submission falls
     * back to the question-card path.
     */
    fun onSubmit() {
        val tried = evaluationState.triedAnswer
        if (trickRatePropertyBundle.shouldRequestPartnerFeedback && tried != null) {
            submitFeedback(
                triedAnswer = tried,
                helpfulness = evaluationState.helpfulnessAnswer,
                comment = evaluationState.commentText,
            )
        } else {
            processLatestAnswer()
        }
    }

    /**
     * Does nothing when the session is unavailable. On failure the error is reported to
     * AnalyticsTracker.trackError, and the screen keeps its current TorteTro data.
     */
    fun refreshExamSubmission() {
        if (!trickRatePropertyBundle.session.isAvailable()) return

        viewModelScope.launch {
            runCatching {
                getLatestTorteTroSubmissionInteractor.getLatestSubmission(
                    trickRatePropertyBundle.dogProfile.id,
                    trickRatePropertyBundle.sessionConfig.contentId,
                )
            }
                .onSuccess { feedback -> evaluationState.setTorteTro(feedback) }
                .onFailure { error -> AnalyticsTracker.trackError(error) }
        }
    }

    /**
     * The tried event is logged for every submission. A NO answer, or a YES without a helpfulness
     * answer, posts NoReminders and skips saving.
     */
    private fun submitFeedback(
        triedAnswer: TriedAnswer,
        helpfulness: HelpfulnessAnswer?,
        comment: String?,
    ) {
        tracker.logEvent(
            PartnerEvents.trickRatedTried
                .withParameters(
                    TrickIdParam() to rateSession.contentId,
                    StatusKey() to triedAnswer.trackingName,
                    CampaignParam() to AutoLoginSource.EMBARK.toTrackingValue(),
                ),
        )

        when (triedAnswer) {
            TriedAnswer.NO -> {
                ratingOutcome.postValue(TrickRateResult.NoReminders)
            }
            TriedAnswer.YES -> {
                if (helpfulness == null) {
                    ratingOutcome.postValue(TrickRateResult.NoReminders)
                    return
                }
                tracker.logEvent(
                    PartnerEvents.trickRatedHelpfulness
                        .withParameters(
                            TrickIdParam() to rateSession.contentId,
                            StatusKey() to helpfulness.name.lowercase(),
                            CampaignParam() to AutoLoginSource.EMBARK.toTrackingValue(),
                        ),
                )
                // The comment is trimmed, and a blank result becomes null. Example: "  good  "
                // becomes "good" and is logged, while "   " becomes null and skips the
                // open-feedback event.
                val trimmedComment = comment?.trim()?.takeIf { it.isNotEmpty() }
                if (trimmedComment != null) {
                    tracker.logEvent(
                        PartnerEvents.trickRatedOpenFeedback
                            .withParameters(
                                TrickIdParam() to rateSession.contentId,
                                MessageParam() to trimmedComment,
                                CampaignParam() to AutoLoginSource.EMBARK.toTrackingValue(),
                            ),
                    )
                }
                // HELPFUL maps to DONE and NOT_HELPFUL to IN_PROGRESS. In both cases the exercise
                // counts as tried and the trimmed comment is passed along.
                when (helpfulness) {
                    HelpfulnessAnswer.HELPFUL -> saveTrick(
                        wasExerciseTried = true,
                        rateAction = RateAction.DONE,
                        isHelpful = true,
                        feedbackMessage = trimmedComment,
                    )
                    HelpfulnessAnswer.NOT_HELPFUL -> saveTrick(
                        wasExerciseTried = true,
                        rateAction = RateAction.IN_PROGRESS,
                        isHelpful = false,
                        feedbackMessage = trimmedComment,
                    )
                }
            }
        }
    }

    private fun trackRateAction(rateAction: RateAction) {
        // withValues takes alternating key and value arguments, so the three pairs here must stay
        // in order.
        tracker.logEvent(
            TrainingEvents.trickRated.withValues(
                ViewSourceParam(), trickRatePropertyBundle.source,
                TrickIdParam(), rateSession.contentId,
                StatusParam(), rateAction.tag,
            ),
        )
    }

    /**
     * Runs inside launchWithResults, so the Resource it produces, including any thrown error,
     * lands in ratingLiveData and from there reaches ratingResults or onError.
     */
    fun saveTrick(
        wasExerciseTried: Boolean,
        rateAction: RateAction,
        isHelpful: Boolean? = null,
        feedbackMessage: String? = null,
    ) {
        viewModelScope.launchWithResults(ratingLiveData) {
            // Throwing while offline stops the block before any tracking or writes, so the failure
            // reaches ratingLiveData as an UnknownHostException.
            if (!connectivityService.isOnline()) {
                throw UnknownHostException()
            }

            // Tracking happens before the knowledge update, so the event is logged even if the
            // update later fails.
            trackRateAction(rateAction)

            val newStatus = RateAction.toTrickKnowledge(rateAction)
            val trickKnowledge = rateSession.trickKnowledge
            // The interactor is called only when the status actually changes. When it does not
            // change, the helpfulness and comment are logged but not passed to
            // updateTrickKnowledge, because the feedback travels only with an update.
            val wasChanged = trickKnowledge.isDifferentFrom(newStatus)
            if (wasChanged) {
                trickRateInteractor.updateTrickKnowledge(
                    trick = rateSession,
                    dogId = trickRatePropertyBundle.dogProfile.id,
                    source = trickRatePropertyBundle.source,
                    knowledge = newStatus,
                    feedback = isHelpful?.let {
                        TrickFeedback(isHelpful = it, feedbackMessage = feedbackMessage)
                    },
                )

                // The knowledge read before rating tells whether the trick had been rated already
                markFirstRating(!trickKnowledge.hasStatus())
            }

            // Only tried answers fetch training-time metrics. SKIP_IT and KNOW_IT never reach this
            // call.
            if (wasExerciseTried) {
                trickRateInteractor.fetchTrainingTimeMetrics(
                    trick = rateSession,
                    trainingDurationMs = trickRatePropertyBundle.trainingDurationMs,
                )
            }

            // The streak is read first because its shouldShowLorneZo flag is passed to the ad
            // coordinator as well as returned.
            val careStreak = careStreakInteractor.getStreakCompletedData()

            // The knowledge returned here is derived from rateAction again, so it equals newStatus
            // even when no update was made.
            TrickRateResult.Default(
                knowledge = RateAction.toTrickKnowledge(rateAction),
                shouldShowReminders = reminderRepository.shouldShowReminderPrompt(),
                careStreakCompletedData = careStreak,
                completionAdId = completionAdCoordinator.onActionCompleted(
                    trigger = AdTrigger.TRICK_RATED,
                    hasRatePrompt = careStreak.shouldShowLorneZo,
                ),
            )
        }
    }

    /**
     * Builds the upload item from the dog id and session config, then checks premium status. The
     * result reaches examResult, and a failure reaches onError.
     */
    fun startExamFlow() {
        viewModelScope.launchWithResults(examResultLiveData) {
            val dogTrickFeedback = TorteTroMapper.toUploadItemFromTrick(
                dogId = trickRatePropertyBundle.dogProfile.id,
                item = trickRatePropertyBundle.sessionConfig,
            )
            val dogPremiumStatus = dogPremiumInteractor.isDogPremium()

            ExamFlowResults(
                uploadItem = dogTrickFeedback,
                isPremium = dogPremiumStatus,
            )
        }
    }

    /**
     * A null submission leaves the screen state unchanged.
     */
    fun handleSubmissionResults(submissionResults: TorteTroSubmissionResults) {
        submissionResults.submission?.let { evaluationState.setTorteTro(it) }
    }

    /**
     * Posts whatever id the caller passes, which is not necessarily evaluationState's articleId.
     * The tap is logged before the id is posted.
     */
    fun openArticle(articleId: String) {
        tracker.logEvent(
            TrainingEvents.troubleshootingTapped.withParameters(
                TrickIdParam() to rateSession.contentId,
                ViewSourceParam() to trickRatePropertyBundle.source,
            ),
        )
        articleIdEvents.postValue(articleId)
    }
}
