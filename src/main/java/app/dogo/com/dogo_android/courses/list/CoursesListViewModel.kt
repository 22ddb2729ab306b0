/*
 * Backs a course list screen where the user stages course toggles locally and commits them later.
 * Loading fetches courses through the interactor, records each course's server state in
 * courseStates, re-applies staged toggles and feeds `_loadResults`, from which screenData and
 * onLoadError are derived. Toggles go into pendingChanges, and the active count reads both maps. A
 * commit through refreshCourses or goToCourse sends only entries that differ from courseStates,
 * then surfaces either the requested Action or an error through the update LiveData. Staged ids
 * that were never loaded have no server state, so a commit always treats them as changed.
 */
package app.dogo.com.dogo_android.courses.list

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.dogo.com.dogo_android.courses.compose.CourseCardVisibilities
import app.dogo.com.dogo_android.courses.repository.TimerCommand as CourseCommand
import app.dogo.com.dogo_android.courses.repository.CourseRepository
import app.dogo.com.dogo_android.courses.repository.CoursesListInteractor
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.ConnectivityService
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.bindSource
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResult
import app.dogo.com.dogo_android.util.extensionfunction.mapLiveData
import app.dogo.shared.models.event.UserProperty
import livedata.SingleLiveEvent
import resource.Resource
import courses.screen.CoursesListScreenData

import java.net.UnknownHostException

class CoursesListViewModel(
    private val flowType: CoursesListScreen.FlowType,
    private val connectivityService: ConnectivityService,
    private val coursesRepository: CourseRepository,
    private val userRepository: UserRepository,
    private val coursesListInteractor: CoursesListInteractor,
    private val preferenceService: PreferenceService,
    private val tracker: AnalyticsTracker,
) : ViewModel() {

    // ─── course state ────────────────────────────────────────────────────────
    private val courseStates: MutableMap<String, Boolean> = mutableStateMapOf()
    /**
     * Staged toggles keyed by course id; an entry overrides courseStates and stays until a commit
     * pushes that same value or finds nothing to send.
     */
    private val pendingChanges: MutableMap<String, Boolean> = mutableStateMapOf()

    // ─── derived live state ──────────────────────────────────────────────────
    private fun countActive(): Int =
        courseStates.count { (id, serverState) ->
            (pendingChanges[id] ?: serverState)
        }

    /**
     * Counts only ids present in courseStates, with a staged value winning over the server one, so
     * toggles for unloaded ids are ignored. Example: server {a=true, b=false} and staged {a=false,
     * b=true, c=true} gives 1. Both maps are snapshot state, so this recomputes when either
     * changes.
     */
    private val _activeCount = derivedStateOf { countActive() }
    /**
     * Passed to the screen as isCtaEnabled, so the button follows the live count rather than the
     * count at load time.
     */
    private val _hasActive = derivedStateOf { _activeCount.value > 0 }

    // ─── load flow ───────────────────────────────────────────────────────────
    private val _loadResults = MutableLiveData<Resource<CoursesListScreenData>>()
    val loadResults get() = _loadResults

    val screenData: MediatorLiveData<CoursesListScreenData> =
        MediatorLiveData<CoursesListScreenData>().mapLiveData(_loadResults)

    val onLoadError: SingleLiveEvent<Throwable> =
        SingleLiveEvent<Throwable>().bindSource(_loadResults)

    private fun loadData(forceRemote: Boolean) {
        viewModelScope.launchWithResult(_loadResults) {
            // Offline loads fail before any fetch, through the same error path as a network
            // failure.
            if (!connectivityService.isConnected()) throw UnknownHostException()
            val content = setupListData(forceRemote)
            CoursesListScreenData(listData = content, buttonOptions = buildConfig())
        }
    }

    private fun buildConfig(): CoursesListScreenData.ButtonOptions =
        CoursesListScreenData.ButtonOptions(
            layoutType = when (flowType) {
                // Onboarding is matched with `is` because it is a class carrying
                // isTimelineEnabled, while the other two are singletons.
                CoursesListScreen.FlowType.Dashboard -> CoursesListScreenData.LayoutType.DASHBOARD
                is CoursesListScreen.FlowType.Onboarding -> CoursesListScreenData.LayoutType.ONBOARDING
                CoursesListScreen.FlowType.SurveyCard -> CoursesListScreenData.LayoutType.SURVEY_CARD
            },
            isCtaEnabled = _hasActive,
        )

    /**
     * putAll overwrites server state for returned ids but never drops ids missing from a newer
     * fetch. The staged values are then written into the returned course objects, so the list
     * shows them.
     */
    private suspend fun setupListData(forceRemote: Boolean): CoursesListScreenData.CourseListState {
        val courses = coursesListInteractor.getCourses(
            forceRemote = forceRemote,
            layoutConfig = CourseCardVisibilities.bookmarkedVisibility,
        )
        // Capture server-truth before any pendingChanges override it
        courseStates.putAll(courses.associate { it.id to it.isBookmarked })
        // Re-apply staged toggles so they survive setupListData re-calls
        courses.forEach { sc -> pendingChanges[sc.id]?.let { sc.isBookmarked = it } }

        return when (flowType) {
            is CoursesListScreen.FlowType.Onboarding -> {
                // Recommended ids and durations are fetched only in the onboarding flow.
                val debugPrefill = coursesListInteractor.getRecommendedCourseIdsAndDurations()
                CoursesListScreenData.CourseListState.RecommendedListData(courses, debugPrefill, _activeCount, flowType.isTimelineEnabled)
            }
            CoursesListScreen.FlowType.Dashboard,
            CoursesListScreen.FlowType.SurveyCard,
            -> CoursesListScreenData.CourseListState.CourseListData(courses, _activeCount)
        }
    }

    // ─── update flow ─────────────────────────────────────────────────────────

    sealed class Action {
        object Refresh : Action()
        /**
         * Carries the course id and colour through the commit so navigation happens only after it
         * succeeds.
         */
        data class GoToCourse(val courseId: String, val hexColor: String) : Action()
    }

    // ─── update flow ─────────────────────────────────────────────────────────

    private val _updateResults = MutableLiveData<Resource<Action>>()
    val updateResultsLiveData get() = _updateResults

    val updateErrorLiveData: SingleLiveEvent<Throwable> =
        SingleLiveEvent<Throwable>().bindSource(_updateResults)

    val actionsLiveData: SingleLiveEvent<Action> =
        SingleLiveEvent<Action>().mapLiveData(_updateResults)

    /**
     * Set before the work is launched, so it holds the requested action even when the commit
     * fails.
     */
    var lastAction: Action? = null
        private set

    private fun updateCourses(nextAction: Action) {
        lastAction = nextAction
        viewModelScope.launchWithResult(_updateResults) {
            // Only push changes that differ from the server-truth currently in courseStates
            val changes = pendingChanges.filter { (id, toggledState) ->
                toggledState != courseStates[id]
            }
            // Nothing differs from server state: no network call is made, and clearing drops
            // staged entries that already match the server.
            if (changes.isEmpty()) {
                preferenceService.setShowCustomizeCoursesScreen(false)
                pendingChanges.clear()
                nextAction
            } else {
                if (!connectivityService.isConnected()) throw UnknownHostException()
                // Maps each change to a command. Example: {a=true, b=false} becomes {a=START,
                // b=PAUSE}.
                val commands = changes.map { (id, toggledState) ->
                    id to if (toggledState) CourseCommand.START else CourseCommand.PAUSE
                }.toMap()
                val appUserId = userRepository.appUserIdOrThrow()
                coursesRepository.updateCourseStatus(appUserId, commands)
                // Runs only after updateCourseStatus returns; if that call throws, both maps are
                // left as they were and the staged changes remain for another commit.
                courseStates.putAll(changes)
                changes.forEach { (id, toggledState) ->
                    tracker.trackCourseToggled(id, toggledState, "course_card")
                }
                if (flowType is CoursesListScreen.FlowType.Onboarding) {
                    // Picks the started course with the lowest sortOrder as the focused course;
                    // with none started, the property is left unchanged.
                    coursesRepository.getAllCourseItems(appUserId)
                        .filter { it.courseStatus.isStarted }
                        .minByOrNull { it.course.sortOrder }
                        ?.course?.courseId
                        ?.let { tracker.setUserProperty(UserProperty.FocusedCourseId, it) }
                }
                preferenceService.setShowCustomizeCoursesScreen(false)
                // Removes only entries that still equal the pushed value. Example: a=true is
                // pushed, and the user switches a to false during the call, so a=false stays
                // staged.
                changes.forEach { (id, toggledState) ->
                    if (pendingChanges[id] == toggledState) pendingChanges.remove(id)
                }
                nextAction
            }
        }
    }

    // ─── public API ──────────────────────────────────────────────────────────

    fun loadCourses() {
        // Lets the interactor decide whether the fetch goes remote.
        loadData(forceRemote = false)
    }

    fun forceRefreshCourses() {
        // Asks the interactor to fetch from the remote source.
        loadData(forceRemote = true)
    }

    fun onCourseToggled(courseId: String, newState: Boolean) {
        // Only stages the toggle; nothing is sent until refreshCourses or goToCourse.
        pendingChanges[courseId] = newState
    }

    fun refreshCourses() {
        updateCourses(Action.Refresh)
    }

    fun goToCourse(courseId: String, hexColor: String) {
        updateCourses(Action.GoToCourse(courseId, hexColor))
    }
}
