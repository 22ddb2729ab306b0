/*
 * Holds a weight with its unit and converts between kilograms and pounds by normalizing to
 * kilograms first. It also formats the value to two decimals for display.
 */
package app.units

import weight.WeightUnit
import java.util.Locale
import kotlin.math.min

data class WeightWrapper(
    val value: Double,
    val unit: WeightUnit,
) {
    companion object {
        private fun kgToLb(value: Double): Double = value * 2.20462262185

        private fun lbToKg(value: Double): Double = value / 2.20462262185

        fun convert(
            weight: Double,
            currentUnit: WeightUnit,
            newUnit: WeightUnit,
        ): Double {
            var result: Double = weight
            // Equal units skip conversion, so the value is returned exactly as given.
            if (currentUnit == newUnit) {
                return result
            }
            // The first step brings the value into kilograms: 10 LB becomes 10 / 2.20462262185 ≈
            // 4.5359 kg.
            when (currentUnit) {
                WeightUnit.KG -> result
                WeightUnit.LB ->
                    result = lbToKg(result)
            }
            // The second step leaves kilograms as they are or multiplies back out to pounds, so KG
            // to LB for 2 kg gives ≈ 4.4092 lb.
            when (newUnit) {
                WeightUnit.KG -> result
                WeightUnit.LB ->
                    result = kgToLb(result)
            }
            return result
        }
    }

    fun convertTo(unit: WeightUnit): WeightWrapper {
        val convertedValue = Companion.convert(value, this.unit, unit)
        return WeightWrapper(convertedValue, unit)
    }

    override fun toString(): String {
        return "CalendarWeightWrapper(value=${value}, unit=${unit})"
    }

    fun format(): String {
        // Values above 99999.99 are shown as 99999.99, and the default locale picks the decimal
        // separator.
        val safeWeight = min(value, 99999.99)
        return String.format(Locale.getDefault(), "%.2f", safeWeight)
    }
}
