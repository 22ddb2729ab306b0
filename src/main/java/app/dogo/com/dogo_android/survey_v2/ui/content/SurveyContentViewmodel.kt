/*
 * View model for a survey content screen: on creation it turns the stored survey answers into a
 * breed id, fetches the generic screen for the content id and publishes the result into a single
 * state flow. Button taps and permission results are passed to the SurveyActionManager, whose
 * three state flows are each split here into a success stream and an error stream. A combined flag
 * reports loading while the screen load or any of the manager's flows is loading. Dismissal is
 * sent as a one-shot event, and answers and views are logged to analytics.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content

import state.DataEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceOfferInteractor
import app.dogo.com.dogo_android.repository.domain.NotificationPermissionBundle
import app.dogo.com.dogo_android.repository.domain.NotificationPermissionFlowOutcome
import app.dogo.com.dogo_android.survey_v2.repo.SurveyScreenComponentInteractor
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.errorsIn
import app.dogo.com.dogo_android.util.extensionfunction.launchWithStateResults
import app.dogo.com.dogo_android.util.extensionfunction.successData
import app.dogo.com.dogo_android.util.extensionfunction.successDataIn
import app.dogo.analytics.OnboardingSurveyEvents
import app.dogo.screen.ButtonState
import app.dogo.shared.models.event.AnswersParam
import app.dogo.shared.models.event.ContentIdKey
import app.dogo.shared.models.event.QuestionIdParam
import app.onboarding.InsuranceProvider
import app.onboarding.survey.GenericSurveyScreenData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class SurveyContentViewmodel(
    private val propertyBundle: PropertyBundle,
    private val surveyScreenComponentInteractor: SurveyScreenComponentInteractor,
    private val surveyBreedInteractor: InsuranceOfferInteractor,
    private val surveyContentActionManager: SurveyActionManager,
    private val tracker: AnalyticsTracker,
) : ViewModel() {
    /**
     * Holds the screen load result; starts Idle and is written only through loadData.
     */
    private val _state: MutableStateFlow<DataEvent<SurveyContentData>> =
        MutableStateFlow(DataEvent.Idle)
    val state = _state.successData()

    /**
     * A buffer of one lets tryEmit succeed from non-suspending code while a collector is busy;
     * with no replay, a dismissal emitted while nothing collects is not kept.
     */
    private val _dismissEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val dismissEvents: SharedFlow<Unit> = _dismissEvents.asSharedFlow()

    val loadErrors = _state.errorsIn(viewModelScope)

    /**
     * partnerSource and the other sources are declared further down but are getters over the
     * manager, so they already work while these earlier initializers run.
     */
    val partnerState = partnerSource.successDataIn(viewModelScope)
    val partnerErrors = partnerSource.errorsIn(viewModelScope)

    val breedState = breedSource.successDataIn(viewModelScope)
    val breedErrors = breedSource.errorsIn(viewModelScope)

    private val screenDataEvents = screenDataSource.successDataIn(viewModelScope)
    val screenDataState get() = screenDataEvents
    private val screenDataErrors = screenDataSource.errorsIn(viewModelScope)
    val navigationErrors get() = screenDataErrors

    /**
     * Getters with no backing field, so each read returns the manager's current flow.
     */
    val partnerSource get() = surveyContentActionManager.requiredActionStateFlow
    val breedSource get() = surveyContentActionManager.requiredCompletionStateFlow
    val screenDataSource get() = surveyContentActionManager.extraActionStateFlow

    val permissionOutcomes get() = surveyContentActionManager.permissionOutcomeFlow

    /**
     * True if any of the four flows is currently Loading. For example, a finished screen load plus
     * a breed flow that is still loading gives true. The flag starts as false and only runs while
     * collected.
     */
    val isLoading =
        combine(
            _state,
            partnerSource,
            breedSource,
            screenDataSource,
        ) { content, partner, breed, screenData ->
            listOf(content, partner, breed, screenData).any { it is DataEvent.Loading }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    /**
     * Clears the manager's action state before telling the UI to close.
     */
    private fun dismissSurvey() {
        surveyContentActionManager.reset()
        _dismissEvents.tryEmit(Unit)
    }

    /**
     * How a permission result is handled depends on which action flow the manager is in. Completed
     * resumes that same flow without a button, Aborted closes the survey, and when no action is
     * active the result is ignored.
     */
    fun handlePermissionOutcome(outcome: NotificationPermissionFlowOutcome) {
        when (surveyContentActionManager.surveyActionState) {
            PostSurveyAction.NoneAction -> Unit
            PostSurveyAction.RequiredCompletionAction ->
                when (outcome) {
                    is NotificationPermissionFlowOutcome.Completed -> {
                        skipLastAction(null)
                    }
                    is NotificationPermissionFlowOutcome.Aborted -> {
                        dismissSurvey()
                    }
                }
            PostSurveyAction.ExtraActions ->
                when (outcome) {
                    is NotificationPermissionFlowOutcome.Completed ->
                        surveyContentActionManager.continueExtraActionFlow(null, viewModelScope)
                    is NotificationPermissionFlowOutcome.Aborted -> {
                        dismissSurvey()
                    }
                }
        }
    }

    fun onPartnerSelected(partner: InsuranceProvider) {
        surveyContentActionManager.startPartnerOffer(partner)
    }

    fun onPartnerCorrelated(
        partner: InsuranceProvider,
        correlationId: String?,
    ) {
        surveyContentActionManager.startPartnerOfferWithCorrelation(partner, correlationId)
    }

    /**
     * Revalidates the loaded screen data in place, only if the load succeeded, then resets the
     * action manager even when nothing was loaded.
     */
    fun onRefresh() {
        _state.value
            .let { state ->
                if (state is DataEvent.Success) {
                    state.value.screenData.revalidate()
                    _state.value = state
                }
            }
        surveyContentActionManager.reset()
    }

    /**
     * Tapping a primary button begins the extra-action flow, completing an action begins the
     * required-action flow and dismissing begins the required-completion flow. All three run in
     * this view model's scope.
     */
    fun onActionSelected(data: ButtonState.PrimaryButton) {
        surveyContentActionManager.startExtraActionFlow(data, viewModelScope)
    }

    fun onActionCompleted(data: ButtonState.PrimaryButton) {
        surveyContentActionManager.startRequiredActionFlow(data, viewModelScope)
    }

    fun onActionDismissed(data: ButtonState.PrimaryButton) {
        surveyContentActionManager.startRequiredCompletionFlow(data, viewModelScope)
    }

    /**
     * Logs the secondary-button-tapped event tagged with this screen's content id.
     */
    fun trackContentViewed() {
        tracker.logEvent(
            OnboardingSurveyEvents.surveySecondaryButtonTapped.withParameter(
                ContentIdKey() to propertyBundle.contentId,
            ),
        )
    }

    /**
     * A primary button logs its collected answers; a hidden or disabled button logs the
     * content-viewed event instead.
     */
    fun onAction(action: ButtonState) {
        when (action) {
            is ButtonState.PrimaryButton -> trackAnswers(action.screenResults)
            ButtonState.Hidden, ButtonState.Disabled -> trackContentViewed()
        }
    }

    /**
     * Logs one event per question id. For example, {q1: [a, b], q2: []} logs two events, the
     * second with an empty answer list, and an empty map logs nothing.
     */
    fun trackAnswers(userAnswers: Map<String, List<String>>) {
        userAnswers
            .forEach { (qID, answers) ->
                tracker.logEvent(
                    OnboardingSurveyEvents.onboardingSurveyV2QuestionAnswered.withParameters(
                        QuestionIdParam() to qID,
                        AnswersParam() to answers,
                    ),
                )
            }
    }

    fun onPermissionData(permissionData: NotificationPermissionBundle) {
        surveyContentActionManager.savePermissionData(permissionData)
    }

    /**
     * The block runs with _state passed in, so its outcome lands in _state, which state,
     * loadErrors and isLoading read.
     */
    fun loadData() {
        viewModelScope.launchWithStateResults(_state) {
            // Holds the dog name from the bundle, which may be null; it is passed to the screen
            // request as dogName.
            val breedName = propertyBundle.dogName
            // The breed is resolved from the survey answers and passed on as breedId.
            val surveyBreed =
                surveyBreedInteractor.resolveBreed(
                    propertyBundle.answers,
                )
            val screenData =
                surveyScreenComponentInteractor.getGenericScreen(
                    contentId = propertyBundle.contentId,
                    dogName = breedName,
                    breedId = surveyBreed,
                )
            SurveyContentData(
                screenData = screenData,
            )
        }
    }

    /**
     * Submitting continues the extra-action flow and skipping continues the required-completion
     * flow, each with the given button or null.
     */
    fun submitLastAction(lastAction: ButtonState.PrimaryButton?) {
        surveyContentActionManager.continueExtraActionFlow(lastAction, viewModelScope)
    }

    fun skipLastAction(lastAction: ButtonState.PrimaryButton?) {
        surveyContentActionManager.continueRequiredCompletionFlow(lastAction, viewModelScope)
    }

    /**
     * Runs after every property initializer above it, so _state exists before the first load
     * starts.
     */
    init {
        loadData()
    }

    data class SurveyContentData(
        val screenData: GenericSurveyScreenData,
    )

    /**
     * contentId selects the screen to fetch and tags analytics events; answers are used only to
     * resolve the breed.
     */
    data class PropertyBundle(
        val contentId: String,
        val answers: Map<String, List<String>>,
        val dogName: String?,
    )
}
