/*
 * Stores a weight in one unit and returns it in any unit, converting through kilograms. It can
 * also round to a set number of decimal places by formatting the value and parsing it back.
 */
package weight

import weight.WeightUnit
import app.dogo.com.dogo_android.util.extensionfunction.parseDoubleOrNull
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

class Weight(private var weight: Double, private var unit: WeightUnit) {

    fun getWeight(unit: WeightUnit, decimalPoints: Int?): Double {
        val converted = if (this.unit == unit) weight else convert(weight, this.unit, unit)
        return decimalPoints?.let { formatRounded(converted, it) } ?: converted
    }

    private fun formatRounded(d: Double, decimalPlaces: Int): Double {
        // For decimalPlaces 2 the pattern is "#.##", so 10 kg read in LB (22.0462262185) formats
        // as "22.05" and returns 22.05. For 0 the pattern is "#", which gives a whole number.
        val pattern = if (decimalPlaces != 0) {
            val dp = "#".repeat(decimalPlaces)
            "#.$dp"
        } else {
            "#"
        }
        val df = DecimalFormat(pattern).apply {
            decimalFormatSymbols = DecimalFormatSymbols().apply {
                // A fixed '.' separator keeps the text parseable whatever the default locale is. A
                // null parse result becomes 0.0.
                decimalSeparator = '.'
            }
        }
        return df.format(d).parseDoubleOrNull() ?: 0.0
    }

    companion object {
        private fun kgToLb(value: Double): Double = value * 2.20462262185

        private fun lbToKg(value: Double): Double = value / 2.20462262185

        fun convert(weight: Double, currentUnit: WeightUnit, newUnit: WeightUnit): Double {
            var valueInKgs = weight
            when (currentUnit) {
                WeightUnit.KG -> {}
                WeightUnit.LB -> valueInKgs = lbToKg(valueInKgs)
            }
            var converted: Double = valueInKgs
            when (newUnit) {
                WeightUnit.KG -> {}
                WeightUnit.LB -> converted = kgToLb(valueInKgs)
            }
            return converted
        }
    }
}
