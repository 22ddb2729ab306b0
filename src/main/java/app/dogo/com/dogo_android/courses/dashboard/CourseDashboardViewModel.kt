package app.dogo.com.dogo_android.courses.dashboard

import app.dogo.analytics.AppEvents
import app.dogo.analytics.CourseEvents
import app.dogo.analytics.DashboardEvents
import analytics.ScreenEvent
import app.dogo.analytics.AnalyticsEvents
import app.dogo.analytics.NavigationEvents
import app.dogo.analytics.ReminderEvents
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.android.persistencedb.room.dao.DogLocalEntityDao
import app.dogo.com.dogo_android.autologin.AutoLoginSource
import app.dogo.com.dogo_android.autologin.AutoLoginSourceMapper
import app.dogo.com.dogo_android.library.tricks.TrickListViewModel
import app.dogo.com.dogo_android.repository.interactor.ShouldShowWorkoutUnlockedInteractor
import app.dogo.com.dogo_android.repository.interactor.WorkoutSessionInteractor
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.launchCatching
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResults
import app.dogo.com.dogo_android.util.extensionfunction.withSuccessSource
import app.dogo.com.dogo_android.util.extensionfunction.toEvent
import app.dogo.shared.models.event.ActionParam
import app.dogo.shared.models.event.AnalyticsProperty
import app.dogo.shared.models.event.CampaignParam
import app.dogo.shared.models.event.CodeKey
import app.dogo.shared.models.event.ContentIdKey
import app.dogo.shared.models.event.CourseIdKey
import app.dogo.shared.models.event.SectionIdKey
import app.dogo.shared.models.event.ViewSourceParam
import livedata.Event
import resource.Resource
import java.net.UnknownHostException

/**
 * Loads the courses dashboard, checks whether the workout-unlock screen is due, and sends
 * course-related analytics.
 */
class CourseDashboardViewModel(
    private val courseDashboardInteractor: CourseDashboardInteractor,
    private val tracker: AnalyticsTracker,
    private val connectivityService: ConnectivityNetworkChecker,
    private val workoutSessionInteractor: WorkoutSessionInteractor,
    private val shouldShowWorkoutUnlockedInteractor: ShouldShowWorkoutUnlockedInteractor,
    private val userRepository: UserRepository,
    private val dogLocalEntityDao: DogLocalEntityDao,
) : ViewModel() {
    val results = MutableLiveData<Resource<CourseDashboardViewData>>()
    /**
     * Both screenData and errors are fed from results, so loading outcomes reach the UI only
     * through results.
     */
    val screenData = MediatorLiveData<CourseDashboardViewData>().withSuccessSource(results)
    val errors = Event<Throwable>().toEvent(results)
    val navigationEvents = Event<TrickListViewModel.WorkoutUnlockedResult>()

    /**
     * Loads course dashboard data for the current dog.
     *
     * If the device is offline, fails with [UnknownHostException] without calling the interactor.
     * On success, the bookmarked course IDs are set as a user property on the tracker.
     */
    private fun loadData(forceRemote: Boolean) {
        viewModelScope.launchWithResults(results) {
            // The connectivity check comes first, so no interactor call is made while offline.
            if (!connectivityService.isOnline()) {
                throw UnknownHostException()
            }
            val state = courseDashboardInteractor.getDashboardData(forceRemote)
            // This runs only after a successful fetch. When nothing is bookmarked, the property is
            // set to an empty list.
            state.courseItems
                .filter { it.courseStatus.isActive }
                .map { it.course.courseId }
                .also { tracker.setUserProperty(AnalyticsProperty.BookmarkedCourses, it) }
            state
        }
    }

    /**
     * Refreshes the workout cache if needed and, when the workout unlocked screen should be
     * shown, emits [TrickListViewModel.WorkoutUnlockedResult] through [navigationEvents].
     * The unlock source falls back to `courses_tab` when the stored one is blank.
     */
    private fun triggerWorkoutUnlockIfNeeded() {
        viewModelScope.launchCatching {
            val dogId = userRepository.getCurrentDogId()
            workoutSessionInteractor.updateWorkoutCacheIfUnlockedAndUnlockScreenNotYetShown()
            // When the unlock screen should not be shown, nothing is emitted, but the cache update
            // above has still run.
            if (!shouldShowWorkoutUnlockedInteractor.execute()) return@launchCatching
            // ifBlank also covers a stored source made only of whitespace, not just an empty one.
            val source = dogLocalEntityDao.findWorkoutUnlockSource(dogId).ifBlank { "courses_tab" }
            navigationEvents.value = TrickListViewModel.WorkoutUnlockedResult(dogId, source)
        }
    }

    /**
     * This is logged as a screen view, with the Embark source as the campaign and the unit ID as
     * the section.
     */
    fun trackUnitTapped(unitId: String) {
        tracker.trackScreenView(
            ScreenEvent(AnalyticsEvents.partnerInsight)
                .withParameters(
                    CampaignParam().to(AutoLoginSourceMapper.toLowerName(AutoLoginSource.EMBARK)),
                    SectionIdKey().to(unitId),
                ),
        )
    }

    /**
     * Tracks that the courses dashboard was shown.
     */
    fun trackDashboardShown() {
        tracker.logEvent(CourseEvents.manageCoursesTapped.build())
    }

    /**
     * Tracks that the dashboard was opened.
     */
    fun trackDashboardOpened() {
        tracker.logEvent(NavigationEvents.mobileInboxTapped)
    }

    /**
     * Tracks action performed in the course dashboard.
     */
    fun trackAction(action: String) {
        tracker.logEvent(
            ReminderEvents.rendatiaTrackerTapped.withParams(
                ActionParam().to(action),
            ),
        )
    }

    /**
     * Tracks some Tag clicked in the course dashboard.
     */
    fun trackTag(tag: String) {
        tracker.logEvent(
            DashboardEvents.subscriptionCountDownBannerTapped.withParams(
                CodeKey().to(tag),
            ),
        )
    }

    /**
     * Marks [courseId] as the user's focused course for [dogId] and sets the
     * focused-course analytics property.
     */
    fun focusCourse(
        dogId: String,
        courseId: String,
    ) {
        // The property is set before the selection call, so it is updated even if selectCourse
        // throws.
        tracker.setUserProperty(AnalyticsProperty.FocusedCourseId, courseId)
        courseDashboardInteractor.selectCourse(dogId, courseId)
    }

    /**
     * Checks if the dog ID has changed compared to the current state.
     *
     * @param newDogId The new dog ID to compare
     * @return true if the dog ID is different or loading failed,
     *         false otherwise
     */
    fun hasDogChanged(newDogId: String): Boolean =
        when (val current = results.value) {
            is Resource.Completed<CourseDashboardViewData> -> current.data.dogId != newDogId
            is Resource.LoadFailure -> true
            else -> false
        }

    /**
     * Checks in the current dashboard data if user should be able to see a banner/cta to unlock his lesson by
     * calling helpline.
     */
    fun isUnlockHelplineShown() = screenData.value?.shouldShowUnlockHelpline

    fun loadCourses() {
        // Refresh the workout cache in the background while loading courses.
        loadData(forceRemote = false)
        // This runs in its own coroutine alongside loadData, so the unlock check does not wait for
        // the courses to load.
        triggerWorkoutUnlockIfNeeded()
    }

    fun forceRefreshCourses() {
        // This differs from loadCourses only in forcing a remote fetch; the unlock check runs the
        // same way.
        loadData(forceRemote = true)
        triggerWorkoutUnlockIfNeeded()
    }

    fun trackNavigationBarClicked() {
        // The view source is always dashboard_navigation_bar, whichever call site triggers this
        // event.
        tracker.logEvent(
            AppEvents.contactUsTapped.withValue(ViewSourceParam(), "dashboard_navigation_bar"),
        )
    }

    fun trackContentClicked(
        courseId: String,
        contentId: String,
    ) {
        tracker.logEvent(
            DashboardEvents.courseContentOpened.withParams(
                CourseIdKey().to(courseId),
                ContentIdKey().to(contentId),
            ),
        )
    }
}
