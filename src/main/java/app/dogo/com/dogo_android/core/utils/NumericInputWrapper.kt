/*
 * Holds a numeric input as a Double, parsing text leniently and formatting it for display.
 */
package app.dogo.com.dogo_android.core.utils

import app.dogo.com.dogo_android.util.extensionfunction.parseDoubleOrNull
import kotlin.math.min

data class NumericInputWrapper(val value: Double) {
    fun toDisplayString(): String {
        // Zero prints as 0.0; any other value prints with two decimals, and values above 99999.99
        // print as 99999.99.
        val format = if (value == 0.0) "%.1f" else "%.2f"
        return String.format(format, min(value, 99999.99))
    }

    companion object {
        fun parse(value: String): NumericInputWrapper {
            // Text that fails to parse becomes 0.0 instead of an error.
            return value.parseDoubleOrNull()?.let { NumericInputWrapper(it.toDouble()) } ?: NumericInputWrapper(0.0)
        }
    }
}
