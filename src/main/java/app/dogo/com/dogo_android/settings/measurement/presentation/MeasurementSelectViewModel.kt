package app.dogo.com.dogo_android.settings.measurement.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.launchCatching
import domain.MeasurementInteractor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import uistate.MeasurementSelectUIState

class MeasurementSelectViewModel(
    private val interactor: MeasurementInteractor,
    private val tracker: AnalyticsTracker,
) : ViewModel() {

    private val mutableState = MutableStateFlow<MeasurementSelectUIState>(MeasurementSelectUIState.Initial)
    val state = mutableState.asStateFlow()

    /**
     * With the default replay of zero, errors emitted while nothing collects are not delivered to
     * later collectors.
     */
    private val errorChannel = MutableSharedFlow<Throwable>()
    val errors: SharedFlow<Throwable> = errorChannel

    init {
        // Started from init so the load runs once per ViewModel instance, not on every view
        // re-creation.
        loadData()
    }

    private fun loadData() {
        viewModelScope.launchCatching(mutableState, errorChannel) {
            MeasurementSelectUIState.Result(
                state = interactor.loadMeasurementSelection()
            )
        }
    }

    fun distanceOptionSelected(unitOptionId: String) {
        viewModelScope.launchCatching(mutableState, errorChannel) {
            // The cast throws while state is still Initial, so a selection made before loading
            // finishes fails.
            val currentState = (mutableState.value as MeasurementSelectUIState.Result).state
            // Persisted before the new state is built; if this throws, the displayed selection
            // stays unchanged.
            interactor.selectDistance(unitOptionId)
            val newState = currentState.copy(
                distanceOptions = currentState.distanceOptions.copy(
                    selectedId = unitOptionId
                )
            )
            MeasurementSelectUIState.Result(
                newState
            )
        }
    }

    fun weightOptionSelected(unitOptionId: String) {
        viewModelScope.launchCatching(mutableState, errorChannel) {
            val currentState = (mutableState.value as MeasurementSelectUIState.Result).state
            interactor.selectWeight(unitOptionId)
            val newState = currentState.copy(
                weightOptions = currentState.weightOptions.copy(
                    selectedId = unitOptionId
                )
            )
            MeasurementSelectUIState.Result(
                newState
            )
        }
    }
}
