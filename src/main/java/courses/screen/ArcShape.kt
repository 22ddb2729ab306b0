/*
 * Builds a Compose shape whose top edge bows upward in one quadratic curve while the sides and
 * bottom stay straight. The arc height is given in dp and converted to pixels with the density
 * passed to createOutline, so the curve keeps the same physical depth on every screen.
 */
package courses.screen

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

private class ArcShape(
    private val arcHeight: Float
    ) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val arcHeightPx = with(density) {
            arcHeight.dp.toPx()
        }

        val width = size.width
        val height = size.height

        // The top edge curves from the left side up towards the middle and down to the right side.
        val path = Path().apply {
            moveTo(0f, arcHeightPx)
            // The curve's peak reaches only halfway to the control point: with arcHeight 40 dp at
            // density 2, the ends sit at y = 80 px and the middle at 0.25·80 + 0.5·0 + 0.25·80 =
            // 40 px.
            quadraticTo(
                width / 2f,
                0f,
                width,
                arcHeightPx
            )
            lineTo(width, height)
            lineTo(0f, height)
            close()
        }

        return Outline.Generic(path)
    }
}
