package app.dogo.com.dogo_android.view.dailytraining

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.compose.toolbars.DogProfileToolbarData
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.repository.local.BreedRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.repository.remote.AppUpdateRepository
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.streak.StreakRepository
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.tricks.TrickRoutineInteractor
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import resource.Resource

/**
 * State shared by the main screen's tabs (activity scope): the selected dog, the dog profile
 * toolbar, the loading overlay, and one-off events such as the volume check before training.
 */
class DailyTrainingViewModel(
    private val userRepository: UserRepository,
    private val remoteConfigReader: RemoteConfigReader,
    private val tracker: AnalyticsTracker,
    private val streakRepository: StreakRepository,
    private val networkChecker: ConnectivityNetworkChecker,
    private val breedRepository: BreedRepository,
    private val appUpdateRepository: AppUpdateRepository,
    private val trickRoutineInteractor: TrickRoutineInteractor,
) : ViewModel() {

    /** One-off events for the tabs. */
    sealed class Event {
        /** A training screen is about to play sound: the tab checks the media volume. */
        data object VolumeCheck : Event()
    }

    /** Whether the pager of a running workout moves on to the next trick. */
    data class Result(val value: Boolean)

    /** True once the launch's update check found this version below the supported minimum. */
    val updateRequired: LiveData<Boolean> = appUpdateRepository.updateAvailable

    /** The selected dog, once loaded. */
    var dogProfile: DogProfile? = null
        private set

    val currentDogProfile: DogProfile?
        get() = dogProfile

    /** The view source of a trainer feedback recording started from the main screen's profile tab. */
    val recordingSource: String = "profile_tab"

    @JvmName("loadedDogProfile")
    fun getDogProfile(): DogProfile? = dogProfile

    /** Each load of the selected dog, sent as a navigate event carrying the [DogProfile]. */
    val dogProfileResult = MutableLiveData<Resource<DogProfile>>()

    val profileUpdates: LiveData<Resource<DogProfile>>
        get() = dogProfileResult

    fun events(): LiveData<Resource<DogProfile>> = dogProfileResult

    fun getSelectedDog(): LiveData<Resource<DogProfile>> = dogProfileResult

    private val loadingState = MutableLiveData<Resource<Boolean>>()

    fun getLoadingState(): LiveData<Resource<Boolean>> = loadingState

    val toolbarState = MutableLiveData<DogProfileToolbarData>()

    fun observeToolbarState(): LiveData<DogProfileToolbarData> = toolbarState

    /** Volume check requests; the tabs observe them under the names below. */
    val events = SingleLiveEvent<Event>()

    val sharedEvents: LiveData<Event> get() = events
    val trainingEvent: LiveData<Event> get() = events
    val playbackEvent: LiveData<Event> get() = events

    fun volumeCheckEvent(): LiveData<Event> = events

    fun getSharedEvent(): LiveData<Event> = events

    private val workoutResults = SingleLiveEvent<Result>()

    fun results(): LiveData<Result> = workoutResults

    init {
        reloadDailyTraining()
    }

    /** Asks the visible tab to check the media volume before sound plays. */
    fun requestVolumeCheck() {
        events.postValue(Event.VolumeCheck)
    }

    /** Moves a running workout on to its next trick (or keeps it, with false). */
    fun onWorkoutStepFinished(moveToNext: Boolean) {
        workoutResults.postValue(Result(moveToNext))
    }

    fun refreshDogProfile() {
        reloadDailyTraining()
    }

    /** Loads the selected dog and its streak again and rebuilds the toolbar. */
    fun reloadDailyTraining() {
        loadingState.value = Resource.Loading
        viewModelScope.launch {
            try {
                val profile = userRepository.getDogProfile()
                dogProfile = profile
                dogProfileResult.postValue(Resource.NavigateEvent(profile))
                val streak = streakRepository.getCareStreak(profile.id, false)
                toolbarState.postValue(
                    DogProfileToolbarData(
                        dogProfile = profile,
                        dogStreak = streak,
                        isAvatarStreakEnabled = remoteConfigReader.isStreakCaringParent(),
                        iconRowData = DogProfileToolbarData.IconRowData(
                            mobileIndexVisible = remoteConfigReader.isMobileInbox(),
                            mobileIndexBadgeCount = 0,
                            isCalendarAnimationTriggered = false,
                        ),
                    )
                )
                loadingState.postValue(Resource.Completed(true))
            } catch (e: Exception) {
                loadingState.postValue(Resource.LoadFailure(e))
            }
        }
    }
}
