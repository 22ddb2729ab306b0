/*
 * Converts distances between units by scaling each value through meters.
 */
package app.dogo.com.dogo_android.core.utils

object DistanceConverter {
    enum class DistanceUnit(val metersRatio: Double, val trackingTag: String) {
        METERS(1.0, "metric"),
        KILOMETERS(1000.0, "metric"),
        MILES(1609.34, "ussystem")
    }

    /**
     * Example: 2 kilometers to miles gives 2 * 1000 / 1609.34, about 1.24.
     */
    fun convert(value: Double, fromUnit: DistanceUnit, toUnit: DistanceUnit): Double =
        (value * fromUnit.metersRatio) / toUnit.metersRatio
}
