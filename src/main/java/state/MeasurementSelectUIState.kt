package state

import app.dogo.com.dogo_android.settings.measurement.presentation.MeasurementItem

/** What the measurement-units screen shows. */
sealed class MeasurementSelectUIState {
    data object Loading : MeasurementSelectUIState()

    /** The weight and distance choices, each with its selected option. */
    data class Result(val content: MeasurementItem) : MeasurementSelectUIState()

    /** Nothing left to show: the screen closes. */
    data object Unit : MeasurementSelectUIState()
}
