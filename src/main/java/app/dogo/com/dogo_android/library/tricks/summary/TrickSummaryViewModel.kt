/*
 * Builds the state for a trick summary screen and starts its training timer on request. The
 * constructor runs onCreate and loadData. loadData saves a trick view, then builds the instruction
 * media and the training media. It runs under the connectivity guard through launchWithState into
 * dataState. results combines dataState with the trainingStarted flag, adding the title, summary
 * steps and support article from the bundle; errors is derived from the same dataState.
 * onStartTraining logs an analytics event, sets the flag and then resumes the timer.
 */
package app.dogo.com.dogo_android.library.tricks.summary

import app.dogo.analytics.TrickEvents
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.library.tricks.FavoriteHelper
import app.dogo.com.dogo_android.library.tricks.LocalisedVideoHelper
import app.dogo.com.dogo_android.library.tricks.TrickScreenActions
import app.dogo.com.dogo_android.repository.interactor.GetVideoStepsInteractor
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.ConnectivityGuard
import app.dogo.com.dogo_android.service.runIfConnected
import app.dogo.com.dogo_android.support.SupportArticleRepository
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.tricks.TrickProgressRepository
import app.dogo.com.dogo_android.tricks.items.TrickItem
import app.dogo.com.dogo_android.tricks.items.TrickSteps
import app.dogo.com.dogo_android.util.TrickTimerViewModel
import app.dogo.com.dogo_android.util.extensionfunction.errorsOf
import app.dogo.com.dogo_android.util.extensionfunction.launchWithState
import app.dogo.shared.models.event.AnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.trick.summary.TrickSummaryScreenData
import state.UiState

/**
 * Delegating LocalisedVideoHelper to localisedVideoHelper is what makes getLocalisedVideoFile
 * callable directly inside getInstructionMedia and getTrainingMedia.
 */
class TrickSummaryViewModel(
    private val propertyBundle: PropertyBundle,
    private val getVideoStepsInteractor: GetVideoStepsInteractor,
    private val trickProgressRepository: TrickProgressRepository,
    private val userRepository: UserRepository,
    private val localisedVideoHelper: LocalisedVideoHelper,
    private val supportArticleRepository: SupportArticleRepository,
    private val tracker: AnalyticsTracker,
    override val favoriteHelper: FavoriteHelper,
    val trickTimerHelper: TrickTimerViewModel,
    private val connectivityGuard: ConnectivityGuard,
) : ViewModel(), TrickScreenActions, LocalisedVideoHelper by localisedVideoHelper {

    data class PropertyBundle(
        val trick: TrickItem,
    ) {
        /**
         * contentId is the single key used as the trick id for the analytics event, the support
         * article URL and the saved trick view.
         */
        val trickName = trick.contentId
    }

    /**
     * Holds only the loaded media; the title, steps and article URL are read from the bundle each
     * time results recombines.
     */
    private val dataState: MutableStateFlow<UiState<TrickSummaryScreenData.Media>> = MutableStateFlow(UiState.Loading)
    /**
     * Stays false until onStartTraining; it both gates resumeTimerIfTraining and is passed as
     * isInstructionsComplete.
     */
    private val trainingStarted = MutableStateFlow(false)

    val errors: SharedFlow<Throwable> = dataState.errorsOf(viewModelScope)

    /**
     * Any non-Success state, loading included, maps to null, so the screen gets data only once
     * media has loaded. WhileSubscribed stops the combine when nothing collects, and
     * distinctUntilChanged drops repeats when neither the state nor the flag has changed.
     */
    val results: StateFlow<TrickSummaryScreenData?> = dataState
        .combine(trainingStarted) { uiState, started ->
            when (uiState) {
                is UiState.Success -> {
                    val trickTitle = propertyBundle.trick.content.name
                    // A trick without a summary yields an empty step list rather than null.
                    val steps = propertyBundle.trick.content.summary?.steps ?: emptyList()
                    TrickSummaryScreenData(
                        media = uiState.data,
                        summarySteps = steps.map { it.text },
                        trickName = trickTitle,
                        tipArticleId = buildSupportArticleUrl(),
                        isInstructionsComplete = started,
                    )
                }
                else -> null
            }
        }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    override val scope: CoroutineScope
        get() = viewModelScope

    init {
        // onCreate runs before the first load is launched.
        onCreate()
        loadData()
    }

    fun onStartTraining() {
        viewModelScope.launch {
            tracker.logEvent(
                TrickEvents.trainingTrick
                    .withParams(AnalyticsEvent() to propertyBundle.trickName),
            )
            // The flag is emitted before resumeTimerIfTraining so its check already reads true and
            // the timer starts.
            trainingStarted.emit(true)
            resumeTimerIfTraining()
        }
    }

    fun resetTrickTimer() {
        trickTimerHelper.finish()
    }

    fun resumeTimerIfTraining() {
        // A call made before training begins does nothing. An example is one coming from a screen
        // resume, in which case the timer stays stopped until onStartTraining.
        if (trainingStarted.value) {
            trickTimerHelper.start(viewModelScope)
        }
    }

    fun reload() {
        loadData()
    }

    private fun buildSupportArticleUrl(): String = supportArticleRepository.urlFor(propertyBundle.trickName)

    fun loadData() {
        viewModelScope.launchWithState(dataState) {
            connectivityGuard.runIfConnected {
                // The view is saved on every load, so each reload records it again.
                trickProgressRepository.saveTrickView(
                    dogId = userRepository.getUserId(),
                    trickId = propertyBundle.trickName,
                )

                // The two media lookups run one after the other inside the same coroutine.
                val instructionMedia = getInstructionMedia()
                val trainingMedia = getTrainingMedia()

                TrickSummaryScreenData.Media(instructionMedia, trainingMedia)
            }
        }
    }

    private suspend fun getInstructionMedia(): TrickSummaryScreenData.InstructionMedia {
        val trick = propertyBundle.trick
        // Each of the four step kinds maps to its own InstructionMedia shape.
        return when (val steps = trick.trickSteps) {
            is TrickSteps.Image -> {
                TrickSummaryScreenData.InstructionMedia.ImageSteps(
                    steps.steps.map { step ->
                        TrickSummaryScreenData.InstructionMedia.ImageSteps.Step(
                            imageUrl = step.image,
                            instruction = step.description,
                        )
                    },
                )
            }
            is TrickSteps.Localised -> {
                // The localised video carries stepPointMs through as placeMarkerMs, the positions
                // of the step markers.
                val video = getLocalisedVideoFile(steps.localisedVideoId)
                TrickSummaryScreenData.InstructionMedia.Video(
                    videoUrl = video.videoUrl,
                    ratio = video.ratio,
                    placeMarkerMs = steps.stepPointMs,
                )
            }
            is TrickSteps.Video -> {
                // Only the URL and ratio come from the fetched video; step text and timings come
                // from the trick's own step list.
                val vimeoSteps = getVideoStepsInteractor.getVideoSteps(steps.videoId)
                TrickSummaryScreenData.InstructionMedia.VideoSteps(
                    videoUrl = vimeoSteps.videoUrl,
                    steps = steps.steps.map { step ->
                        TrickSummaryScreenData.InstructionMedia.VideoSteps.Step(
                            instruction = step.description,
                            startTimeSeconds = step.startTimeSeconds,
                            endTimeSeconds = step.endTimeSeconds,
                        )
                    },
                    ratio = vimeoSteps.ratio,
                )
            }
            is TrickSteps.IndividualVideo -> {
                // All step videos are requested in one batch keyed by video id. A step whose id is
                // missing from the returned map is dropped: with three steps and two found videos,
                // two steps remain.
                val vimeoSteps = getVideoStepsInteractor.getVideoStepsBatch(steps.steps.map { it.videoId })
                TrickSummaryScreenData.InstructionMedia.IndividualVideoSteps(
                    steps = steps.steps.mapNotNull { step ->
                        vimeoSteps[step.videoId]?.let { video ->
                            TrickSummaryScreenData.InstructionMedia.IndividualVideoSteps.Step(
                                instruction = step.description,
                                videoUrl = video.videoUrl,
                                ratio = video.ratio,
                            )
                        }
                    },
                )
            }
        }
    }

    private suspend fun getTrainingMedia(): TrickSummaryScreenData.TrainingMedia {
        val trick = propertyBundle.trick
        val summaryVideoId = trick.content.summary?.videoId
        // A summary video takes precedence over a summary image, and NoTrainingMedia is used only
        // when neither is present.
        return if (summaryVideoId != null) {
            val video = getLocalisedVideoFile(summaryVideoId.toLong())
            TrickSummaryScreenData.TrainingMedia.Video(
                videoUrl = video.videoUrl,
                ratio = video.ratio,
            )
        } else {
            val image = trick.content.summary?.image
            if (image != null) {
                TrickSummaryScreenData.TrainingMedia.Image(image)
            } else {
                TrickSummaryScreenData.TrainingMedia.NoTrainingMedia
            }
        }
    }
}
