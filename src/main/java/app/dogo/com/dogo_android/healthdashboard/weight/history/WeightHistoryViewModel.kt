/*
 * Loads weight events, sorts them newest first and pairs them with the device's weight unit in one
 * holder for the history screen. Results, one-shot errors and an empty-state signal are separate
 * LiveData. Any exception in the load coroutine goes to WeightHistoryErrorHandler, which fills
 * results and onError instead of a Completed value.
 */
package app.dogo.com.dogo_android.healthdashboard.weight.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.dogo.com.dogo_android.repository.local.WeightEventRepository
import app.dogo.com.dogo_android.repository.local.DeviceUnitPreferenceRepository

import resource.Resource

import kotlinx.coroutines.launch

import livedata.SingleLiveEvent

class WeightHistoryViewModel(
    private val weightRepository: WeightEventRepository,
    private val deviceUnitPreferenceRepository: DeviceUnitPreferenceRepository,
) : ViewModel() {

    val results = MutableLiveData<Resource<WeightHistoryHolder>>()
    val onError = SingleLiveEvent<Throwable>()
    val emptyStateEvent = SingleLiveEvent<Boolean>()

    /**
     * forceRefresh is handed straight to the repository; each call launches its own coroutine in
     * the view model scope.
     */
    fun loadWeightEvents(forceRefresh: Boolean = false) {
        viewModelScope.launch(WeightHistoryErrorHandler(this)) {
            val events = weightRepository.getEvents(forceRefresh).getWeightEvents()
            // An empty list is not a stop: emptyStateEvent fires and results still gets a
            // Completed holder with no events.
            if (events.isEmpty()) {
                emptyStateEvent.postValue(true)
            }
            val sortedEvents = events.sortedWith(EventTimeComparator())

            // If this or the events call throws, results is filled only by the error handler.
            val unit = deviceUnitPreferenceRepository.getUnitPreferences().weightUnit

            val holder = WeightHistoryHolder(sortedEvents, unit)
            results.postValue(Resource.Completed(holder))
        }
    }
}
