/*
 * An immutable range of font sizes with a step, checked when it is built. The hand-written equals
 * and hashCode make two ranges with the same min, max and step equal.
 */
package app.dogo.com.dogo_android.compose

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Font size range from [min] to [max] with the given [step].
 */
@Stable
class FontSizeRange(val min: TextUnit, val max: TextUnit, val step: TextUnit = DefaultStep) {
    /**
     * require throws IllegalArgumentException on failure. A min equal to max is allowed. The step
     * check looks only at the raw number, so 0.sp or a negative step is rejected.
     */
    init {
        require(min <= max) {
            "min should be less or equal than max, $this"
        }
        require(step.value > 0) {
            "step should be greater than 0, $this"
        }
    }

    companion object {
        private val DefaultStep = 1.sp

        /** The range under the other names callers give its ends. */
        @JvmName("ofSizes")
        operator fun invoke(minSize: TextUnit, maxSize: TextUnit) = FontSizeRange(minSize, maxSize)

        /**
         * Both invoke overloads just call the constructor, so the init checks apply to them too.
         * The two-argument form always uses the 1.sp default step.
         */
        @JvmName("ofFontSizes")
        operator fun invoke(minFontSize: TextUnit, maxFontSize: TextUnit, step: TextUnit = DefaultStep) =
            FontSizeRange(minFontSize, maxFontSize, step)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontSizeRange) return false
        if (min != other.min) return false
        if (max != other.max) return false
        return step == other.step
    }

    /**
     * Combines the same three fields that equals compares, using the usual multiplier of 31, so
     * equal ranges always hash alike.
     */
    override fun hashCode(): Int {
        var result = min.hashCode()
        result = 31 * result + max.hashCode()
        result = 31 * result + step.hashCode()
        return result
    }

    override fun toString(): String {
        return "FontSizeRange(min=$min, max=$max, step=$step)"
    }
}
