/*
 * Holds a distance value with its unit and converts between kilometers and miles by going through
 * meters. It also formats the value to two decimals for display.
 */
package app.units

import java.util.Locale
import kotlin.math.min

data class DistanceWrapper(
    val value: Double,
    val unit: DistanceUnit,
) {
    companion object {
        fun convert(
            distance: Double,
            currentUnit: DistanceUnit,
            newUnit: DistanceUnit,
        ): Double {
            // Equal units return the input untouched, avoiding a multiply-divide round trip that
            // could change the last bits.
            if (currentUnit == newUnit) {
                return distance
            } else {
                // The value is converted to meters first and then divided into the target unit: 5
                // MILES is 5 × 1609.34 = 8046.7 m, and 8046.7 / 1000 gives 8.0467 KILOMETERS.
                val conversionValue = distance * currentUnit.metersRatio
                return conversionValue / newUnit.metersRatio
            }
        }
    }

    fun convertTo(unit: DistanceUnit): DistanceWrapper {
        val convertedValue = Companion.convert(value, this.unit, unit)
        return DistanceWrapper(convertedValue, unit)
    }

    enum class DistanceUnit(
        val metersRatio: Double,
    ) {
        KILOMETERS(1000.0),
        MILES(1609.34),
    }

    override fun toString(): String {
        return "CalendarDistanceWrapper(value=${value}, unit=${unit})"
    }

    fun format(): String {
        // Values above 99999.99 are shown as 99999.99, while smaller and negative values pass
        // through unchanged.
        val safeValue = min(value, 99999.99)
        // The default locale decides the decimal separator, so 8.05 may print as "8,05".
        return String.format(Locale.getDefault(), "%.2f", safeValue)
    }
}
