/*
 * Holds a weight in the unit it was given and returns it in either unit, rounded to a number of
 * decimal places if asked. Conversion always passes through kilograms. Rounding formats the number
 * as text with a '.' separator and parses that text back.
 */
package weight

import app.dogo.com.dogo_android.util.extensionfunction.parseDoubleOrNull
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

class WeightValue(
    private var weight: Double,
    private var unit: WeightUnit
) {

    companion object {
        // 2.20462262185 pounds per kilogram
        private fun lbToKg(value: Double) = value / 2.20462262185

        private fun kgToLb(value: Double) = value * 2.20462262185

        /**
         * Pounds are first turned into kilograms, and the result is turned into pounds only if
         * pounds are asked for; for example, 10 LB to KG gives 10 / 2.20462262185 ≈ 4.5359.
         */
        fun convert(weight: Double, currentUnit: WeightUnit, newUnit: WeightUnit): Double {
            var w = weight
            when (currentUnit) {
                WeightUnit.KG -> {
                }
                WeightUnit.LB -> {
                    w = lbToKg(weight)
                }
            }
            when (newUnit) {
                WeightUnit.KG -> {
                }
                WeightUnit.LB -> {
                    w = kgToLb(w)
                }
            }
            return w
        }
    }

    fun valueIn(unit: WeightUnit, decimalPoints: Int?): Double {
        val w = if (this.unit == unit) weight else convert(weight, this.unit, unit)
        return decimalPoints?.let { w.formatRounded(it) } ?: w
    }

    // Rounds to at most the given decimal places; 0.0 if the formatted text can't be parsed back
    private fun Double.formatRounded(decimalPlaces: Int): Double {
        // The pattern is "#" for 0 places and "#.##" for 2. Trailing zeros are dropped and
        // DecimalFormat's default HALF_EVEN rounding applies, so 4.5359 becomes 4.54 and 2.125
        // becomes 2.12. A negative count makes repeat throw.
        val rounding = StringBuilder("#")
        if (decimalPlaces != 0) {
            rounding.append(".")
            rounding.append("#".repeat(decimalPlaces))
        }
        val formatter = DecimalFormat(rounding.toString())
        val symbols = DecimalFormatSymbols()
        symbols.decimalSeparator = '.'
        formatter.decimalFormatSymbols = symbols

        return formatter.format(this).parseDoubleOrNull() ?: 0.0

    }
}
