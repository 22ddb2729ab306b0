package app.dogo.com.dogo_android.dailyworkout.session

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.enums.SaveData
import app.dogo.com.dogo_android.repository.domain.WorkoutSession
import app.dogo.com.dogo_android.repository.local.TrainingTimeRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.streak.CareStreakCompletedData
import app.dogo.com.dogo_android.streak.CareStreakInteractor
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import java.net.UnknownHostException

/**
 * Runs one daily workout: times the session while the screen is in front, and once the last trick
 * is done saves the training time and hands back the streak data for the screens that follow.
 */
class DailyWorkoutSessionViewModel(
    val session: WorkoutSession,
    private val trainingTimeRepository: TrainingTimeRepository,
    private val careStreakInteractor: CareStreakInteractor,
    private val userRepository: UserRepository,
    private val preferenceService: PreferenceService,
    private val tracker: AnalyticsTracker,
    private val networkChecker: ConnectivityNetworkChecker,
) : ViewModel() {

    data class Result(val streakData: CareStreakCompletedData)

    private val result = MutableLiveData<Result>()

    val onError = SingleLiveEvent<Throwable>()

    /** Milliseconds trained before the last pause. */
    private var elapsedMs = 0L

    /** Start of the running stretch, or null while paused or stopped. */
    private var resumedAt: Long? = null

    private var isFinished = false

    fun results(): LiveData<Result> = result

    fun shouldShowFirstTip(): Boolean = !preferenceService.isWorkoutTipShown()

    fun resume() {
        if (!isFinished && resumedAt == null) resumedAt = SystemClock.elapsedRealtime()
    }

    fun pause() {
        resumedAt?.let { elapsedMs += SystemClock.elapsedRealtime() - it }
        resumedAt = null
    }

    /** The last trick is done: the timer stops for good. */
    fun stop() {
        pause()
        isFinished = true
    }

    /** Saves the trained time and sends out the streak data; a failure goes to [onError] and may be retried. */
    fun retry() {
        val durationSec = (elapsedMs / 1000).toInt()
        viewModelScope.launch {
            try {
                if (!networkChecker.isOnline()) throw UnknownHostException()
                val dogId = userRepository.getSelectedDogId()
                trainingTimeRepository.saveTrainingTime(dogId, SaveData.WorkoutSaveData(durationSec))
                val streakData = careStreakInteractor.getStreakCompletedData()
                if (streakData.wasStreakAchieved) careStreakInteractor.saveStreakDate()
                result.postValue(Result(streakData))
            } catch (e: Exception) {
                onError.postValue(e)
            }
        }
    }

    /** The tips were seen: they are not shown again. */
    fun complete() {
        preferenceService.setWorkoutTipShown(true)
    }
}
