/*
 * A shape that fills its bounds with a vertical column of pill-shaped dots. Each dot is as wide as
 * the shape and is spaced about one step apart. The step is converted to pixels and then stretched
 * so that a whole number of steps covers the height exactly.
 */
package app.dogo.com.dogo_android.compose

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

data class DottedLineShape(val step: Dp) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val path = Path()
        val stepWithPxUnit = with(density) { step.toPx() }
        // Rounding fits the dots to the height. For example, height 100px and step 12px give 8.33,
        // which rounds to 8, so actualStep becomes 12.5px. If the height is under half a step, the
        // count is 0 and no dots are added.
        val stepsCount = (size.height / stepWithPxUnit).roundToInt()
        val actualStep = size.height / stepsCount
        val widthHalf = size.width / 2

        for (i in 0 until stepsCount) {
            val verticalOffset = i * actualStep
            // Each dot fills the top half of its step, and the lower half is left as the gap. A
            // corner radius of half the width turns each end into a semicircle.
            val rect = Rect(
                offset = Offset(0F, verticalOffset),
                size = Size(size.width, actualStep / 2),
            )
            // Each dot is a fully rounded rectangle
            val roundedRect = RoundRect(rect, CornerRadius(widthHalf, widthHalf))
            path.addRoundRect(roundedRect)
        }
        path.close()
        return Outline.Generic(path = path)
    }
}
