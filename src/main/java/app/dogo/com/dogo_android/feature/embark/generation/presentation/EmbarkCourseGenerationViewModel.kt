/*
 * Runs a course generation screen. On creation it loads the survey dog's courses while a timed
 * progress counter runs alongside. It then publishes either a success outcome or a course-list
 * fallback. Loading and counting run concurrently, and both must finish before progress jumps to
 * 100 and, one second later, the outcome is emitted. A thrown error goes to the error stream, and
 * retry clears that stream's replay and runs the whole flow again.
 */
package app.dogo.com.dogo_android.feature.embark.generation.presentation

import app.dogo.analytics.PartnerEvents
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.autologin.AutoLoginSource
import app.dogo.com.dogo_android.autologin.AutoLoginSourceMapper
import app.dogo.com.dogo_android.courses.repository.CourseRepository
import app.dogo.com.dogo_android.courses.repository.RecommendedCourseRepository
import app.dogo.com.dogo_android.repository.interactor.GetSurveyDogInteractor
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.shared.models.event.CampaignParam
import app.dogo.shared.models.event.ErrorTextParam
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class EmbarkCourseGenerationViewModel(
    private val getSurveyDogInteractor: GetSurveyDogInteractor,
    private val recommendedCourseRepository: RecommendedCourseRepository,
    private val courseRepository: CourseRepository,
    private val preferenceService: PreferenceService
) : ViewModel() {

    enum class FailureReason(val value: String) {
        COURSE_NOT_IN_RESPONSE("course_not_in_response")
    }

    sealed class GenerationOutcome {
        object Success : GenerationOutcome()
        /**
         * This is the fallback outcome; its reason is sent to analytics before it is emitted.
         */
        data class CourseList(val reason: FailureReason) : GenerationOutcome()
    }

    private val _progress = MutableStateFlow(0)
    val progress = _progress

    /** The survey dog's name once the dog is found; the progress texts show it. */
    val dogName = MutableStateFlow<String?>(null)

    /**
     * countProgress checks this flag after each step; it is cleared on failure and set again when
     * counting restarts.
     */
    private var pagerJob: Boolean = true

    private val outcomeFlow = MutableSharedFlow<GenerationOutcome>(replay = 1)
    /**
     * The outcome is replayed to late collectors, so a screen that subscribes after emission still
     * receives it.
     */
    private val _outcome = outcomeFlow.shareIn(viewModelScope, SharingStarted.Eagerly, 1)
    val outcome: SharedFlow<GenerationOutcome> = _outcome

    private val errorFlow = MutableSharedFlow<Throwable>(replay = 1)
    /**
     * Replay of 1 keeps an error emitted while nobody collects until a retry clears it.
     */
    private val _errors = errorFlow.asSharedFlow()
    val errors: SharedFlow<Throwable> = _errors

    init {
        startGenerationFlow()
    }

    private fun startGenerationFlow() {
        viewModelScope.launch {
            runCatching {
                coroutineScope {
                    val destination = async { warmCourseContent() }
                    val deferredCounter = async { countProgress() }
                    // The counter is awaited first, so the outcome arrives no sooner than its full
                    // run (five steps of 2.5 s from 0, about 12.5 s), even when loading ends
                    // earlier; if loading throws, coroutineScope cancels the counter and the error
                    // propagates.
                    deferredCounter.await()
                    val result = destination.await()
                    _progress.value = 100
                    delay(1000)
                    result
                }
            }.onSuccess { result ->
                if (result is GenerationOutcome.CourseList) {
                    trackReason(result.reason)
                }
                // The course is marked as generated on either outcome, including the course-list
                // fallback.
                preferenceService.setEmbarkCourseGenerated(true)
                outcomeFlow.emit(result)
            }.onFailure { throwable ->
                pagerJob = false
                errorFlow.emit(throwable)
            }
        }
    }

    // Advances the progress in steps of 20 up to 80 until counting is stopped.
    private suspend fun countProgress() {
        pagerJob = true
        // Counting starts from the current value, so a retry after failing at 40 steps through 40,
        // 60 and 80 only.
        for (index in _progress.value..80 step 20) {
            _progress.value = index
            delay(2500)
            if (!pagerJob) return
        }
    }

    private suspend fun warmCourseContent(): GenerationOutcome {
        // A blank dog name is stored as null in dogName.
        val dog = getSurveyDogInteractor.getDog(true).also { dogName.value = it.name.ifBlank { null } }.id
        val recommended = recommendedCourseRepository.getRecommendedCourses(dog).courses.filter { it.isRecommended }.map { it.id }
        val courses = courseRepository.getAllCourseItems(dog)
        // This takes the first course in the full list whose id is among the recommended ones; if
        // none matches, or none of its units has a lesson, the fallback outcome is returned.
        val featured = courses.firstOrNull { it.course.courseId in recommended }
        val hasContent = featured?.units?.any { it.lessons.isNotEmpty() } == true
        return if (hasContent) {
            // This branch is reached only when featured is non-null, because hasContent requires
            // it; the course item is loaded and marked read before success is reported.
            courseRepository.getCourseItem(dog, featured!!.course.courseId)
            courseRepository.saveReadCourse(dog, featured.course.courseId)
            GenerationOutcome.Success
        } else {
            GenerationOutcome.CourseList(FailureReason.COURSE_NOT_IN_RESPONSE)
        }
    }

    private fun trackReason(reason: FailureReason) {
        // The event is sent with the embark source as its campaign value and the reason's string
        // as its error text.
        AnalyticsTracker.track(
            PartnerEvents.courseListFallback.withParameters(
                CampaignParam() to AutoLoginSourceMapper.toTrackingValue(AutoLoginSource.EMBARK),
                ErrorTextParam() to reason.value
            )
        )
    }

    fun retry() {
        // The replayed error is cleared first, so collectors do not see the old failure while the
        // retry runs.
        errorFlow.resetReplayCache()
        startGenerationFlow()
    }

    companion object
}
