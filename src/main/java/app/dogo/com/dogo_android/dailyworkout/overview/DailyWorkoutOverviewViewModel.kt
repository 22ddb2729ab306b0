package app.dogo.com.dogo_android.dailyworkout.overview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.domain.WorkoutSession
import app.dogo.com.dogo_android.repository.interactor.WorkoutSessionInteractor
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.launchResource
import livedata.SingleLiveEvent
import resource.Resource
import java.net.UnknownHostException

/**
 * Loads today's workout for the overview list. The action button starts the session with the
 * loaded workout.
 */
class DailyWorkoutOverviewViewModel(
    private val workoutSessionInteractor: WorkoutSessionInteractor,
    private val tracker: AnalyticsTracker,
    private val networkChecker: ConnectivityNetworkChecker,
) : ViewModel() {

    val results = MutableLiveData<Resource<WorkoutSession>>()

    /** The workout to start, sent when the action button is tapped with a loaded workout. */
    val startSessionEvent = SingleLiveEvent<WorkoutSession>()

    init {
        load()
    }

    fun load() {
        viewModelScope.launchResource(results) {
            if (!networkChecker.isOnline()) throw UnknownHostException()
            workoutSessionInteractor.fetchWorkoutSession()
        }
    }

    fun onActionClicked(result: Resource<WorkoutSession>?) {
        val session = (result as? Resource.Completed<WorkoutSession>)?.data ?: return
        if (session.trainingTricksList.isEmpty()) return
        startSessionEvent.postValue(session)
    }
}
