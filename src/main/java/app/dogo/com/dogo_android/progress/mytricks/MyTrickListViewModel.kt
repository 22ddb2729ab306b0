/*
 * Loads the current dog's tricks into results and derives two views from them: a tag list made of
 * the tricks' knowledge tags followed by the preset tags, and a trick list filtered by the
 * selected tag. loadList stops at once when offline. Otherwise it checks whether the workout
 * unlock screen should show and may emit a one-time workoutUnlockedResult, then publishes the
 * tricks sorted by name. filteredResults listens to both selectedTag and results, so a change to
 * either recomputes it. It stays null until results holds a Completed value.
 */
package app.dogo.com.dogo_android.progress.mytricks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.android.persistencedb.room.dao.DogLocalEntityDao
import app.dogo.com.dogo_android.repository.domain.LibraryTag
import app.dogo.com.dogo_android.repository.interactor.ShouldShowWorkoutUnlockedInteractor
import app.dogo.com.dogo_android.repository.interactor.WorkoutSessionInteractor
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.tricks.GetTrickItemInteractor
import app.dogo.com.dogo_android.util.extensionfunction.ValueWrapper
import app.dogo.com.dogo_android.util.extensionfunction.addErrorSource
import app.dogo.com.dogo_android.util.extensionfunction.addSuccessSource
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResults
import livedata.Event
import app.tricks.TrickItem
import resource.Resource
import java.net.UnknownHostException

class MyTrickListViewModel(private val getTrickItemInteractor: GetTrickItemInteractor,
                           private val tracker: AnalyticsTracker,
                           private val dogLocalEntityDao: DogLocalEntityDao,
                           private val connectivityService: ConnectivityNetworkChecker,
                           private val userRepository: UserRepository,
                           private val workoutSessionInteractor: WorkoutSessionInteractor,
                           private val shouldShowWorkoutUnlockedInteractor: ShouldShowWorkoutUnlockedInteractor,
                           private val remoteConfigService: RemoteConfigReader) : ViewModel() {

    /**
     * Preset tags are appended after the knowledge tags in buildTagList, and the first preset is
     * the default filter.
     */
    private val trickList = LibraryTag.Presets.TRICK_LIST_PRESET

    val results = MutableLiveData<Resource<List<TrickItem>>>()

    private val errors = Event<Throwable>().addErrorSource(results)

    private val selectedTag = MutableLiveData<LibraryTag>()

    fun isRemoteFeatureEnabled(): Boolean {
        return remoteConfigService.isLockPremiumContent()
    }

    /**
     * Emits only when the unlock check returned true; a blank stored source falls back to
     * "progress_tab".
     */
    private suspend fun triggerWorkoutUnlockIfNeeded(workoutUnlocked: Boolean, dogId: String) {

        // if we did unlock the category, schedule workout unlock sequence.
        if (!workoutUnlocked)
            return

        var source = dogLocalEntityDao.findWorkoutUnlockSource(dogId)
        if (source.isBlank()) {
            source = "progress_tab"
        }
        workoutUnlockedResult.value = WorkoutUnlockedResult(dogId = dogId, source = source)
    }

    private fun getSelectedTagOrDefault(): LibraryTag {
        val tag = selectedTag.value

        if (tag != null)
            return tag

        // With no tag chosen yet, filtering uses the first preset entry.
        return trickList.first()
    }

    private fun computeFilteredResults(): List<TrickItem>? {
        // Returns null while results is loading or has failed, so filteredResults shows null
        // rather than an empty list.
        val list = (results.value as? Resource.Completed)?.data ?: return null
        val tag = getSelectedTagOrDefault()

        return when (tag) {
            // ALL passes the list through unchanged; any other tag keeps only items whose allTags
            // contain it, in their sorted order, e.g. a tag on 2 of 5 tricks yields those 2.
            LibraryTag.GeneralTags.ALL -> list
            else -> list.filter { it.allTags.any { it == tag } }
        }
    }

    data class WorkoutUnlockedResult(val dogId: String, val source: String)

    // One-time event emitted when a workout category gets unlocked.
    private val workoutUnlockedResult = Event<WorkoutUnlockedResult>()

    val tags: LiveData<List<LibraryTag>> = MediatorLiveData<List<LibraryTag>>().addSuccessSource(results) {
        buildTagList(it)
    }

    private fun buildTagList(data: ValueWrapper<List<TrickItem>>): List<LibraryTag> {
        // distinct drops knowledge tags repeated across tricks, so each appears once before the
        // presets.
        val knowledge = data.value.flatMap { it.knowledgeTags }.distinct()
        val tags = knowledge + trickList

        return tags
    }

    /**
     * Both sources call the same function, so the output always reflects the latest tag and the
     * latest results together.
     */
    val filteredResults: LiveData<List<TrickItem>?> = MediatorLiveData<List<TrickItem>?>().apply {
        addSource(selectedTag) {
            value = computeFilteredResults()
        }

        addSource(results) { value = computeFilteredResults() }
    }

    fun loadList() {
        viewModelScope.launchWithResults(results) {
            // Throws before any unlock or trick lookup, so an offline load ends with this
            // exception.
            if (!connectivityService.isOnline())
                throw UnknownHostException()

            val dogId = userRepository.getCurrentDogId()
            // Failures in the unlock check are tracked and treated as not unlocked, so they never
            // fail the trick load itself.
            val workoutUnlocked = try {
                workoutSessionInteractor.updateWorkoutCacheIfUnlockedAndUnlockScreenNotYetShown()
                shouldShowWorkoutUnlockedInteractor.shouldShow()
            } catch (e: Exception) {
                AnalyticsTracker.trackError(e)
                false
            }

            triggerWorkoutUnlockIfNeeded(workoutUnlocked, dogId)

            // The block's value, the name-sorted list, is what launchWithResults receives as the
            // load result.
            getTrickItemInteractor.getMyTricks().sortedWith(TrickNameComparator)
        }
    }

    private object TrickNameComparator : Comparator<TrickItem> {
        override fun compare(first: TrickItem, second: TrickItem): Int {
            // Orders by content name ascending; compareValues puts a null before any non-null
            // value.
            return compareValues(first.content.name, second.content.name)
        }
    }

}
