package measurement.settings

import app.dogo.com.dogo_android.core.utils.DistanceConverter.DistanceUnit
import app.dogo.com.dogo_android.repository.local.DeviceUnitPreferenceRepository
import app.dogo.com.dogo_android.settings.measurement.presentation.MeasurementItem
import app.dogo.com.dogo_android.settings.measurement.presentation.MeasurementItem.MeasurementCategory
import app.dogo.com.dogo_android.settings.measurement.presentation.MeasurementItem.MeasurementOption
import app.dogo.resources.DrawableRes
import app.dogo.resources.ResourceIds2
import weight.WeightUnit

/**
 * Presenter for managing measurement settings state and operations.
 * Acts as a bridge between the repository and the UI state.
 */
class MeasurementSettingsPresenter(
    private val unitPreferenceRepository: DeviceUnitPreferenceRepository
) {

    /**
     * Creates the complete MeasurementItem with current preferences loaded from the repository.
     */
    suspend fun loadState(): MeasurementItem {
        // Both preferences are read up front so the item is built from a single pair of values.
        val currentWeightUnit = unitPreferenceRepository.getWeightUnit()
        val currentDistanceUnit = unitPreferenceRepository.getDistanceUnit()

        return MeasurementItem(
            weight = MeasurementCategory(
                labelResId = ResourceIds2.weightLabelRes,
                iconResId = DrawableRes.weightIconRes,
                options = listOf(
                    MeasurementOption("metric_weight", ResourceIds2.metricWeightTextRes),
                    MeasurementOption("imperial_weight", ResourceIds2.imperialWeightTextRes)
                ),
                selectedOptionId = when (currentWeightUnit) {
                    // A `when` used as a value must cover every enum entry, so a new weight unit
                    // breaks the build until it is mapped here.
                    WeightUnit.KG -> "metric_weight"
                    WeightUnit.LB -> "imperial_weight"
                }
            ),
            distance = MeasurementCategory(
                labelResId = ResourceIds2.distanceLabelRes,
                iconResId = DrawableRes.distanceIconRes,
                options = listOf(
                    MeasurementOption("metric_distance", ResourceIds2.metricDistanceTextRes),
                    MeasurementOption("imperial_distance", ResourceIds2.imperialDistanceTextRes)
                ),
                selectedOptionId = when (currentDistanceUnit) {
                    // Both METERS and KILOMETERS show as metric, so the mapping loses detail:
                    // saving metric back stores KILOMETERS, never METERS.
                    DistanceUnit.KILOMETERS, DistanceUnit.METERS -> "metric_distance"
                    DistanceUnit.MILES -> "imperial_distance"
                }
            )
        )
    }

    /**
     * Updates the weight unit preference.
     * @param optionId The selected option ID from the UI
     */
    fun setWeightUnit(optionId: String) {
        // These IDs must match the ones built in loadState. An unknown ID throws before the
        // repository is touched, so nothing is written.
        val weightUnit = when (optionId) {
            "metric_weight" -> WeightUnit.KG
            "imperial_weight" -> WeightUnit.LB
            else -> throw IllegalArgumentException("Invalid weight option ID: $optionId")
        }
        unitPreferenceRepository.setWeightUnit(weightUnit)
    }

    /**
     * Updates the distance unit preference.
     * @param optionId The selected option ID from the UI
     */
    fun setDistanceUnit(optionId: String) {
        // Any metric choice is stored as KILOMETERS, even if METERS was stored before.
        val distanceUnit = when (optionId) {
            "metric_distance" -> DistanceUnit.KILOMETERS // Metric maps to kilometers
            "imperial_distance" -> DistanceUnit.MILES
            else -> throw IllegalArgumentException("Invalid distance option ID: $optionId")
        }
        unitPreferenceRepository.setDistanceUnit(distanceUnit)
    }

    companion object
}
