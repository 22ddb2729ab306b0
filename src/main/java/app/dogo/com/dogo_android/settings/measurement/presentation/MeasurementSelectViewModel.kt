/*
 * Shows the measurement unit screen's state, which starts as Loading and becomes a Result once
 * init has loaded the settings from the presenter. Each selection saves one unit, then copies the
 * current Result with only that unit's selected option changed. All work goes through
 * launchCatching: on success the returned state replaces the flow value, and on any thrown error
 * the error is sent to errors and the state stays unchanged.
 */
package app.dogo.com.dogo_android.settings.measurement.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import measurement.settings.MeasurementSettingsPresenter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import state.MeasurementSelectUIState

class MeasurementSelectViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val measurementSettingsPresenter: MeasurementSettingsPresenter,
) : ViewModel() {

    private val mutableState = MutableStateFlow<MeasurementSelectUIState>(MeasurementSelectUIState.Loading)
    val state = mutableState.asStateFlow()

    /**
     * A buffered channel lets send usually go on without suspending, and receiveAsFlow hands each
     * error to only one collector.
     */
    private val errorChannel = Channel<Throwable>(Channel.BUFFERED)
    val errors: Flow<Throwable> = errorChannel.receiveAsFlow()

    init {
        loadData()
    }

    /** Runs [block]; a failure goes to [errors] and the state stays as it was. */
    private fun launchCatching(block: suspend () -> MeasurementSelectUIState) {
        viewModelScope.launch {
            runCatching { block() }
                .onSuccess { mutableState.value = it }
                .onFailure { errorChannel.send(it) }
        }
    }

    private fun loadData() {
        launchCatching {
            MeasurementSelectUIState.Result(content = measurementSettingsPresenter.loadState())
        }
    }

    fun selectDistanceOption(unitOptionId: String) {
        launchCatching {
            // The unit is saved before the state is copied, so if the save fails the screen keeps
            // its old selection.
            measurementSettingsPresenter.setDistanceUnit(unitOptionId)
            // If a selection arrives while the state is still Loading, this cast throws and the
            // error goes to errors, even though the unit was already saved.
            val current = (mutableState.value as MeasurementSelectUIState.Result).content
            MeasurementSelectUIState.Result(
                current.copy(distance = current.distance.copy(selectedOptionId = unitOptionId))
            )
        }
    }

    fun selectWeightOption(unitOptionId: String) {
        launchCatching {
            measurementSettingsPresenter.setWeightUnit(unitOptionId)
            val current = (mutableState.value as MeasurementSelectUIState.Result).content
            MeasurementSelectUIState.Result(
                current.copy(weight = current.weight.copy(selectedOptionId = unitOptionId))
            )
        }
    }
}
