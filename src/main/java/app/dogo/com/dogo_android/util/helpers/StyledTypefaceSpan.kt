package app.dogo.com.dogo_android.util.helpers

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * A span that applies a given typeface to the span text.
 */
class StyledTypefaceSpan(
    family: String?,
    private val newType: Typeface
) : TypefaceSpan(family) {


    override fun updateDrawState(ds: TextPaint) {
        applyFakeStyle(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyFakeStyle(paint, newType)
    }

    companion object {
        // Simulate a "fake" bold or italic style for styles the new typeface lacks.
        private fun applyFakeStyle(paint: Paint, tf: Typeface) {
            val oldStyle = paint.typeface?.style ?: 0
            // Holds the style bits the old typeface had that tf lacks. For example, old
            // BOLD_ITALIC (3) and tf ITALIC (2) give 3 and not 2 = 1, so only bold is faked.
            val need = oldStyle and tf.style.inv()
            if (need and Typeface.BOLD != 0) paint.isFakeBoldText = true
            // A negative skew slants the glyphs to the right to mimic italic.
            if (need and Typeface.ITALIC != 0) paint.textSkewX = -0.25f
            paint.typeface = tf
        }
    }
}
