/*
 * Three states for a measurement: a Result holding a MeasurementItem, Idle, or Empty. The
 * interface is sealed, so a when over it can be exhaustive.
 */
package measurement

import app.dogo.com.dogo_android.settings.measurement.presentation.MeasurementItem

sealed interface MeasurementResult {
    data class Result(val data: MeasurementItem): MeasurementResult

    object Idle: MeasurementResult

    object Empty: MeasurementResult
}
