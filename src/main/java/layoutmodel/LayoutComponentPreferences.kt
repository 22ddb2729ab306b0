/*
 * Holds the user's unit and clock choices, and turns each UnitSystem into the concrete unit the
 * mapper converts to. METRIC gives kilometres and kilograms, and IMPERIAL gives miles and pounds.
 * Distance and weight can follow different systems.
 */
package layoutmodel

import app.dogo.com.dogo_android.core.utils.TimeUtils
import app.units.DistanceWrapper as Distance
import weight.WeightUnit

data class LayoutComponentPreferences(
    private val weightUnitType: UnitSystem,
    val distanceUnitType: UnitSystem,
    val timeFormat: TimeUtils.ClockFormat
) {
    enum class UnitSystem {
        METRIC,
        IMPERIAL,
    }

    val distanceUnit: Distance.DistanceUnit
        get() = when (distanceUnitType) {
            UnitSystem.METRIC -> Distance.DistanceUnit.KILOMETERS
            UnitSystem.IMPERIAL -> Distance.DistanceUnit.MILES
        }

    val weightUnit: WeightUnit
        get() = when (weightUnitType) {
            UnitSystem.METRIC -> WeightUnit.KG
            UnitSystem.IMPERIAL -> WeightUnit.LB
        }
}
