/*
 * Holds a user's measurement systems for weight and distance plus a clock format, and maps each
 * system to its concrete unit.
 */
package G3

import app.units.DistanceWrapper.DistanceUnit
import app.dogo.com.dogo_android.core.utils.TimeUtils
import weight.WeightUnit

data class LayoutComponentPreferences(
    private val weightUnitType: MeasurementSystem,
    val distanceUnitType: MeasurementSystem,
    val timeFormat: TimeUtils.ClockFormat,
) {
    /**
     * Metric maps to kilometres and imperial to miles. Both enum constants are covered, so there
     * is no fallback branch.
     */
    fun toDistanceUnit(): DistanceUnit {
        return when (distanceUnitType) {
            MeasurementSystem.METRIC -> DistanceUnit.KILOMETERS
            MeasurementSystem.IMPERIAL -> DistanceUnit.MILES
        }
    }

    /**
     * weightUnitType is private, so this is the only way to read the weight setting.
     */
    fun toWeightUnit(): WeightUnit {
        return when (weightUnitType) {
            MeasurementSystem.METRIC -> WeightUnit.KG
            MeasurementSystem.IMPERIAL -> WeightUnit.LB
        }
    }

    enum class MeasurementSystem {
        METRIC,
        IMPERIAL
    }
}
