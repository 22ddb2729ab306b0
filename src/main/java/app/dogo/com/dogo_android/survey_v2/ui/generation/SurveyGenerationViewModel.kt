/*
 * Drives the screen shown while survey answers are submitted. On creation it builds the screen
 * content from the property bundle, publishes it as a success state, then starts one submission.
 * The submission saves the answers while a timed progress counter runs alongside; both must finish
 * before progress jumps to 100 and a submit event is emitted. If saving fails, counting stops and
 * the error is emitted; a retry clears that error and runs the whole submission again.
 */
package app.dogo.com.dogo_android.survey_v2.ui.generation

import logging.AppLogger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.interactor.GetSurveyDogInteractor
import app.dogo.com.dogo_android.repository.interactor.SubmitSurveyInteractor
import app.dogo.com.dogo_android.service.LocaleCodes
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.survey_v2.domain.SurveyDestinationDetailsV2
import app.dogo.com.dogo_android.survey_v2.domain.SurveySessionV2
import app.dogo.com.dogo_android.survey_v2.repo.SurveyItemInteractorV2
import app.dogo.com.dogo_android.survey_v2.ui.generation.compose.SurveyGenerationState
import state.UiState
import app.onboarding.Answer
import app.onboarding.OnboardingScreen
import app.onboarding.Question
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class SurveyGenerationViewModel(
    private val propertyBundle: PropertyBundle,
    private val preferenceService: PreferenceService,
    private val surveyDogInteractor: GetSurveyDogInteractor,
    private val surveyItemInteractor: SurveyItemInteractorV2,
    private val onboardingSubmitSurveyInteractor: SubmitSurveyInteractor,
) : ViewModel() {
    private val submitEvents = MutableSharedFlow<Unit>()
    /**
     * Eager sharing with a replay of 1 keeps the single submit signal for a collector that
     * subscribes after it was emitted.
     */
    val submitEventsFlow = submitEvents.shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    private val errorEvents = MutableSharedFlow<Throwable>(replay = 1)
    /**
     * Replay of 1 keeps an error emitted while nothing is collecting until a retry clears it.
     */
    val errorFlow = errorEvents.asSharedFlow()

    val screenState: MutableStateFlow<UiState<SurveyGenerationState>> = MutableStateFlow(UiState.Loading)

    val progress: MutableStateFlow<Int> = MutableStateFlow(0)

    /**
     * Counting checks this flag after each step; only the failure path clears it, and each new
     * count sets it again.
     */
    private var active = true
    private val OnboardingScreen.isExcludedAnswer: Boolean
        get() = excludedIds.contains(id)
    private val Question.answerValues: List<Answer>
        get() = answers
    private val Answer.isAnswerInList: (List<String>) -> Boolean
        get() = { filter -> filter.contains(this.id) }
    private val Answer.answerName: String
        get() = text

    private suspend fun saveAnswer() {
        val dogId = surveyDogInteractor.getId(true)
        onboardingSubmitSurveyInteractor.submitSurveyAnswers(dogId, propertyBundle.answers)
    }

    private suspend fun startProgressCounting() {
        runCatching {
            active = true
            // Advances the progress in steps of 25 up to 75 until stopped
            for (current in progress.value..75 step 25) {
                progress.value = current
                delay(2500L)
                if (!active) {
                    break
                }
            }
        }
    }

    private suspend fun startSubmissionFlow() {
        runCatching {
            coroutineScope {
                // Waits for both jobs, so the screen never finishes sooner than the counter,
                // however fast saving is; an exception from saving is rethrown here and handled
                // below.
                awaitAll(
                    async { startProgressCounting() },
                    async { saveAnswer() }
                )
            }
            // About 3.5 seconds of delay follow this before the submit event fires.
            progress.value = 100
            delay(25 * 100L)
            delay(1000L)
            submitEvents.emit(Unit)
        }.onFailure {
            this.stop()
            errorEvents.emit(it)
        }
    }

    private fun stop() {
        active = false
    }

    private suspend fun getScreenData(): SurveyGenerationState {
        // DEFAULT shows the dog name, the chosen answer names and the locale; WALKS shows only the
        // dog name.
        return when (propertyBundle.generationType) {
            SurveySessionV2.GenerationType.DEFAULT -> {
                val answers = parseAnswers(propertyBundle.answers)
                val localeCode = LocaleCodes.toLocale(preferenceService.getLocaleCode())
                SurveyGenerationState.Default(propertyBundle.dogName, answers, localeCode)
            }

            SurveySessionV2.GenerationType.WALKS -> SurveyGenerationState.Walks(propertyBundle.dogName)
        }
    }

    private suspend fun parseAnswers(answersMap: Map<String, List<String>>): List<String> {
        return runCatching {
            // Answer ids from every question are pooled, so {"q1": ["a", "b"]} gives ["a", "b"].
            val answerIds = answersMap.values.flatten()
            // Only questions on the two screens listed in excludedIds add names, and only for
            // answers whose ids were picked; any failure is logged and yields an empty list.
            surveyItemInteractor
                .getAllItems()
                .asSequence()
                .filter { it.isExcludedAnswer }
                .filterIsInstance<Question>()
                .flatMap { it.answerValues }
                .filter { it.isAnswerInList(answerIds) }
                .map { it.answerName }
                .toList()
                // The selected breed, if any, is appended to the answer names
                .let { names -> answersMap["id_breed"]?.firstOrNull()?.let { names + it } ?: names }
        }.onFailure(AppLogger::log)
            .getOrDefault(emptyList())
    }

    fun retrySaveAnswer() {
        // Clears the stored error so collectors don't receive the old failure again when the retry
        // starts.
        errorEvents.resetReplayCache()
        viewModelScope.launch {
            startSubmissionFlow()
        }
    }

    init {
        // The success state is set before submitting begins, so the content is shown while the
        // progress runs.
        viewModelScope.launch {
            val data = getScreenData()
            screenState.value = UiState.Success(data)
            startSubmissionFlow()
        }
    }

    data class PropertyBundle(
        val currentScreenDetails: SurveyDestinationDetailsV2,
        val dogName: String?,
        val answers: Map<String, List<String>>,
        val generationType: SurveySessionV2.GenerationType
    )

    companion object {
        private val excludedIds = listOf("id_goals_selection", "id_parent_lifestyle_selection")
    }
}
