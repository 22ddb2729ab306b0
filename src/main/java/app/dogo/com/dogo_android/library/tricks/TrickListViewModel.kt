/*
 * Loads one library trick section, publishes it as a Resource in result, and derives from it a tag
 * list and a tag-filtered trick list. loadList fills result, which drives both the tags and tricks
 * mediators; selectTag sets selectedTag, which refilters tricks. selectTag only accepts ids
 * already in tags, so it works only after a load has produced tags. After a successful load, a
 * workout-unlocked event may follow.
 */
package app.dogo.com.dogo_android.library.tricks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.dogo.analytics.LibraryEvents
import app.dogo.android.persistencedb.room.dao.DogLocalEntityDao
import app.dogo.com.dogo_android.repository.domain.LibrarySection
import app.dogo.com.dogo_android.repository.domain.LibraryTag
import app.dogo.com.dogo_android.repository.interactor.GetLibraryListInteractor
import app.dogo.com.dogo_android.repository.interactor.ShouldShowWorkoutUnlockedInteractor
import app.dogo.com.dogo_android.repository.interactor.WorkoutSessionInteractor
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.linkErrors
import app.dogo.com.dogo_android.util.extensionfunction.mapLiveData
import app.dogo.shared.models.event.TrickIdParam
import app.dogo.com.dogo_android.tricks.items.TrickItem
import livedata.Event
import logging.ErrorReporter
import resource.Resource

import java.net.UnknownHostException

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class TrickListViewModel(
    val parameterBundle: ParameterBundle,
    private val getLibraryListInteractor: GetLibraryListInteractor,
    private val shouldShowWorkoutUnlockedInteractor: ShouldShowWorkoutUnlockedInteractor,
    private val workoutSessionInteractor: WorkoutSessionInteractor,
    private val userRepository: UserRepository,
    private val remoteConfigService: RemoteConfigReader,
    private val tracker: AnalyticsTracker,
    private val dogLocalEntityDao: DogLocalEntityDao,
    private val connectivityService: ConnectivityNetworkChecker
) : ViewModel() {

    private val trickListPresets: List<LibraryTag.Dynamic> = LibraryTag.Presets.TRICK_LIST_PRESET

    val result = MutableLiveData<Resource<LibrarySection.TrickSection>>()

    val onError: Event<Throwable> = Event<Throwable>().linkErrors(result)

    val workoutUnlockedEvents = Event<WorkoutUnlockedResult>()

    private val selectedTag = MutableLiveData<LibraryTag>()
    /**
     * The preset tags come first, then each distinct tag from the tricks, keyed by id and kept in
     * first-seen order. For example, tricks tagged [a, b] and [b, c] give presets + a, b, c.
     */
    val tags: LiveData<List<LibraryTag>> = MediatorLiveData<List<LibraryTag>>().mapLiveData(result) { item ->
        val trickList = item.value.tricks
        val allTrickTags = trickList.flatMap { it.allTags }.distinctBy { it.id }
        trickListPresets + allTrickTags
    }

    /**
     * Recomputes when either the selected tag or the loaded data changes, and emits null while
     * result is not Completed.
     */
    val tricks: LiveData<List<TrickItem>> = (MediatorLiveData<List<TrickItem>>().apply {
        addSource(selectedTag) { setValue(getFilteredTricks()) }
        addSource(result) { setValue(getFilteredTricks()) }
    })

    val isRemoteFlagEnabled: Boolean
        get() = remoteConfigService.isSubscriptionShowLockIcon()

    /**
     * With no tag chosen yet, the first preset acts as the selection.
     */
    private val _selectedTag: LibraryTag get() = selectedTag.value ?: trickListPresets.first()

    private fun getFilteredTricks(): List<TrickItem>? {
        val trickSection = (result.value as? Resource.Completed<LibrarySection.TrickSection>)?.data ?: return null
        val tag = _selectedTag
        // The ALL tag skips filtering. Other tags match by equality against each trick's tags, not
        // by id.
        return if (tag == LibraryTag.GeneralTags.ALL) {
            trickSection.tricks
        } else {
            trickSection.tricks.filter { trick -> trick.allTags.any { it == tag } }
        }
    }

    private suspend fun triggerWorkoutUnlockIfNeeded(workoutUnlocked: Boolean, dogId: String) {
        if (!workoutUnlocked) return
        // A blank stored source falls back to "courses_tab".
        val sourceForUnlock = dogLocalEntityDao.findWorkoutUnlockSource(dogId).ifBlank { "courses_tab" }
        workoutUnlockedEvents.value = WorkoutUnlockedResult(dogId, sourceForUnlock)
    }

    /**
     * Any exception thrown in the coroutine, including from the interactor or the dog id lookup,
     * becomes a LoadFailure through the handler. When offline, the UnknownHostException is thrown
     * before Loading, so the failure is emitted without a Loading state first.
     */
    fun loadList() {
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            result.value = Resource.LoadFailure(exception)
        }
        viewModelScope.launch(exceptionHandler) {
            if (!connectivityService.isOnline()) {
                throw UnknownHostException()
            }
            result.value = Resource.Loading
            val libraryList = getLibraryListInteractor.getTrickSectionData(parameterBundle.category, parameterBundle.preselectedTag)
            val dogId = userRepository.getCurrentDogId()
            // A failing workout check is only reported; the list is still shown.
            val workoutUnlocked = try {
                workoutSessionInteractor.updateWorkoutCacheIfUnlockedAndUnlockScreenNotYetShown()
                shouldShowWorkoutUnlockedInteractor.shouldShowWorkoutUnlocked()
            } catch (other: Exception) {
                AnalyticsTracker.trackError(other)
                false
            }
            // Completed is set before the unlock check is acted on, so the list is published
            // before any unlock event fires.
            result.value = Resource.Completed(libraryList)
            triggerWorkoutUnlockIfNeeded(workoutUnlocked, dogId)
        }
    }

    /**
     * Before the first load, tags is null, so every id is reported and ignored. postValue applies
     * the selection asynchronously on the main thread.
     */
    fun selectTag(tagId: String) {
        val tag = tags.value?.find { it.id == tagId }
        if (tag != null) {
            selectedTag.postValue(tag)
        } else {
            ErrorReporter.d(IllegalArgumentException("unsupported tag $tagId"))
        }
    }

    /**
     * Only logs an analytics event with the trick id. Navigation is not handled here.
     */
    fun openTrick(trickId: String) {
        tracker.logEvent(LibraryEvents.libraryTrickTapped.withValue(TrickIdParam(), trickId))
    }

    data class WorkoutUnlockedResult(val dogId: String, val source: String)

    /**
     * preselectedTag is only passed to the interactor. It does not set selectedTag.
     */
    data class ParameterBundle(
        val category: TrickCategory,
        val preselectedTag: String?,
    )
}
