/*
 * Drives a course overview screen: it loads one course's details for the current dog, lets the
 * user start or pause that course, and routes item taps into a premium-aware flow. Loads write
 * into results and toggles write into toggleResultsLiveData. screenData is fed from both through
 * toScreenData, and onLoadError and toggleError are events mirrored from them. Starting a course
 * sets isFocused and schedules a delayed pop-up job, which a later toggle cancels. Certificate
 * generation, marking the course read and the pop-up each run in viewModelScope and send
 * exceptions to ErrorReporter.
 */
package app.dogo.com.dogo_android.courses.overview

import logging.ErrorReporter
import livedata.Event
import resource.Resource
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.analytics.CertificateEvents
import app.dogo.analytics.CourseEvents
import app.dogo.analytics.ExamEvents
import app.dogo.analytics.TrainingEvents
import app.dogo.com.dogo_android.courses.repository.CourseDetails
import app.dogo.com.dogo_android.courses.repository.CourseRepository
import app.dogo.com.dogo_android.profile.dogprofile.certificate.Certificate
import app.dogo.com.dogo_android.repository.interactor.DogPremiumInteractor
import app.dogo.com.dogo_android.repository.interactor.TorteTroReviewInteractor
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.service.NetworkGate
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.addMappedSource
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResults
import app.dogo.com.dogo_android.util.extensionfunction.mirrorDataToEvent
import app.dogo.com.dogo_android.util.extensionfunction.mirrorToEvent
import app.dogo.shared.models.event.CourseIdKey
import app.dogo.shared.models.event.ExamIdKey
import app.dogo.shared.models.event.IdParam
import app.dogo.shared.models.event.StatusKey
import app.dogo.shared.models.event.TrickIdParam
import app.dogo.shared.models.event.TypeParam
import app.dogo.shared.models.event.ViewSourceParam
import app.dogo.trick.TorteTroItem
import java.net.UnknownHostException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * propertyBundle fixes which course and screen config every call works on; the ViewModel keeps no
 * course id of its own.
 */
class CourseOverviewViewModel(
    private val propertyBundle: PropertyBundle,
    private val courseRepository: CourseRepository,
    private val userRepository: UserRepository,
    private val tracker: AnalyticsTracker,
    private val connectivityService: ConnectivityNetworkChecker,
    private val feedbackReviewInteractor: TorteTroReviewInteractor,
    private val preferenceService: PreferenceService,
    private val isDogPremiumInteractor: DogPremiumInteractor,
    private val connectivityGuard: NetworkGate,
) : ViewModel() {
    /**
     * Outcome of refresh or forceRefresh. It is kept apart from the toggle results so a failed
     * toggle raises toggleError and not onLoadError.
     */
    val results = MutableLiveData<Resource<CourseDetails>>()
    val toggleResultsLiveData = MutableLiveData<Resource<CourseDetails>>()

    /**
     * Both sources go through toScreenData, so a successful toggle repaints the screen with the
     * CourseDetails returned by startCourse or pauseCourse without a separate reload.
     */
    val screenData =
        MediatorLiveData<CourseOverviewData>()
            .addMappedSource(results) { resource -> toScreenData(resource.newValue) }
            .addMappedSource(toggleResultsLiveData) { resource -> toScreenData(resource.newValue) }
    val onLoadError = Event<Throwable>().mirrorToEvent(results)
    val toggleError = Event<Throwable>().mirrorToEvent(toggleResultsLiveData)

    val isProcessing = Event<Boolean>()
    /** The loading state the screen reports; isProcessing asks for the dog's name. */
    val isLoading = MutableLiveData<Boolean>()
    val isFocused = Event<Boolean>()

    val popUpState = Event<PopUpData>()
    /**
     * Handle to the pending pop-up from the last start. toggleCourseStatus cancels it first, so
     * pausing right after starting stops the start pop-up from being posted.
     */
    private var delayedStartJob: Job? = null

    /**
     * forceRemote is passed straight to getCourseItem: refresh uses false and forceRefresh uses
     * true. Being offline throws UnknownHostException inside the launched block, so it lands in
     * results like any other load failure.
     */
    private fun loadData(forceRemote: Boolean) {
        viewModelScope.launchWithResults(results) {
            if (!connectivityService.isOnline()) {
                throw UnknownHostException()
            }
            val dogId = userRepository.getDogProfile()
            courseRepository
                .getCourseItem(
                    dogId.id,
                    propertyBundle.courseId,
                    forceRemote,
                ).also { courseDetails ->
                    if (courseDetails.courseStatus.isStarted && dogId.name.isBlank()) {
                        isProcessing.value = true
                    } else if (courseDetails.needsCertificateRequest) {
                        triggerCertificateGeneration()
                    }
                }
        }
    }

    /**
     * Only a true state schedules the pop-up; false just clears isFocused. The job is stored so
     * the next toggle can cancel it.
     */
    private fun updateFocus(newState: Boolean) {
        isFocused.value = newState
        if (newState) {
            delayedStartJob = triggerCourseStartPopUpWithDelay()
        }
    }

    /**
     * Runs for every emission of either source, so getLocaleForCourse is called again on each load
     * and each toggle, keyed by the course name rather than the id.
     */
    private fun toScreenData(courseDetails: CourseDetails): CourseOverviewData =
        CourseOverviewData(
            courseItem = courseDetails,
            articleId = courseRepository.getLocaleForCourse(courseDetails.courseName),
            config = propertyBundle.screenConfig,
        )

    private fun trackCourseFocus(newState: Boolean) {
        tracker.trackCourseToggled(
            courseId = propertyBundle.courseId,
            newState = newState,
            source = "course_overview",
        )
    }

    /**
     * Waits delayMs, 300 ms by default, before reading the dog id and posting PopUpData. A cancel
     * during the wait ends the coroutine before popUpState is set.
     */
    private fun triggerCourseStartPopUpWithDelay(delayMs: Long = 300): Job =
        viewModelScope.launch {
            try {
                delay(delayMs)
                val dogId = userRepository.getDogId()
                val courseId = propertyBundle.courseId
                popUpState.value = PopUpData(dogId, courseId)
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }

    /**
     * The result is not observed. Failures only reach ErrorReporter, and nothing here reloads the
     * course afterwards.
     */
    private fun triggerCertificateGeneration() {
        viewModelScope.launch {
            try {
                val dogId = userRepository.getDogId()
                courseRepository.triggerCertificateGeneration(dogId, propertyBundle.courseId)
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }

    fun isPreferenceEnabled(): Boolean = preferenceService.isPreferenceEnabled()

    fun setLoading(loading: Boolean) {
        isLoading.value = loading
    }

    fun refresh() = loadData(false)

    fun forceRefresh() = loadData(true)

    fun requestCertificate() = triggerCertificateGeneration()

    /**
     * Filled only by triggerTorteTroFlow; torteTroFlow is the event mirrored from the data of
     * these results.
     */
    private val torteTroResultsLiveData = MutableLiveData<Resource<TorteTroFlowData>>()
    val torteTroFlow = Event<TorteTroFlowData>().mirrorDataToEvent(torteTroResultsLiveData)

    fun submitFeedbackReview(item: TorteTroItem) {
        feedbackReviewInteractor.reviewItem(item)
    }

    /**
     * Persists this course as read via saveReadCourse. It changes neither isFocused nor the course
     * status.
     */
    fun setThisCourseAsFocused() {
        viewModelScope.launch {
            try {
                val dogId = userRepository.getDogId()
                val courseId = propertyBundle.courseId
                courseRepository.saveReadCourse(dogId, courseId)
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }

    fun setOnboardingSeen() {
        preferenceService.setOnboardingSeen(true)
    }

    /**
     * Order matters. The pending pop-up is cancelled first, then connectivity is checked, then the
     * toggle is tracked, so an offline attempt is neither tracked nor applied. updateFocus runs
     * only after the repository call returns, so a failed start or pause leaves isFocused
     * unchanged and schedules no pop-up.
     */
    fun toggleCourseStatus(newState: Boolean) {
        delayedStartJob?.cancel()
        viewModelScope.launchWithResults(toggleResultsLiveData) {
            if (!connectivityService.isOnline()) {
                throw UnknownHostException()
            }
            trackCourseFocus(newState)

            val dogId = userRepository.getDogId()
            val courseId = propertyBundle.courseId
            val courseDetails =
                when (newState) {
                    false -> courseRepository.pauseCourse(courseId, dogId)
                    true -> courseRepository.startCourse(courseId, dogId)
                }

            updateFocus(newState)
            courseDetails
        }
    }

    /**
     * The primary action logs examLockedTapped and the secondary action logs examUnlockedTapped,
     * both keyed by the item's submissionId.
     */
    fun trackItemPrimaryAction(item: TorteTroItem) {
        tracker.logEvent(
            ExamEvents.examLockedTapped
                .withValue(ExamIdKey(), item.submissionId),
        )
    }

    fun trackItemSecondaryAction(item: TorteTroItem) {
        tracker.logEvent(
            ExamEvents.examUnlockedTapped
                .withValue(ExamIdKey(), item.submissionId),
        )
    }

    /**
     * The save and share events carry the same course id and COURSE certificate type tag; only the
     * event differs.
     */
    fun trackCertificateSave() {
        tracker.logEvent(
            CertificateEvents.certificateSaveTapped.withParams(
                IdParam() to propertyBundle.courseId,
                TypeParam() to Certificate.CertificateType.COURSE.tag,
            ),
        )
    }

    fun trackCertificateShare() {
        tracker.logEvent(
            CertificateEvents.certificateShareTapped.withParams(
                IdParam() to propertyBundle.courseId,
                TypeParam() to Certificate.CertificateType.COURSE.tag,
            ),
        )
    }

    fun trackScreenView() {
        tracker.logEvent(
            CourseEvents.coursesTipsAndTricksTapped
                .withValue(CourseIdKey(), propertyBundle.courseId),
        )
    }

    fun trackItemOpened(item: TorteTroItem) {
        tracker.logEvent(
            TrainingEvents.examTorteTroUserViewed.withParams(
                TrickIdParam() to item.trickContent.trickId,
                StatusKey() to item.status,
                ViewSourceParam() to "course_overview",
            ),
        )
    }

    /**
     * Only the state mapping is wrapped by runIfOnline. The mapper gets the item's status plus a
     * flag that is true when isPremium() returns false, and the mapped state is paired with the
     * original item.
     */
    fun triggerTorteTroFlow(item: TorteTroItem) {
        viewModelScope.launchWithResults(torteTroResultsLiveData) {
            val action =
                connectivityGuard.runIfOnline {
                    TorteTroStateMapper.toState(item.status, !isDogPremiumInteractor.isPremium())
                }
            TorteTroFlowData(item = item, action = action)
        }
    }

    data class TorteTroFlowData(
        val item: TorteTroItem,
        val action: TorteTroStateMapper.TorteTroState,
    )

    /**
     * Ids captured at the moment the delayed pop-up fires: the dog id from userRepository and the
     * course id from the bundle.
     */
    data class PopUpData(
        val dogId: String,
        val courseId: String,
    )

    /**
     * Fixed for the screen's lifetime. courseId scopes loads, toggles, certificate requests, read
     * marking and several analytics events.
     */
    data class PropertyBundle(
        val courseId: String,
        val screenConfig: CourseOverviewScreen.ScreenConfig,
    )
}
