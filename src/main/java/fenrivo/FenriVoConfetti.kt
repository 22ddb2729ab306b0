/*
 * Draws a fixed decorative arrangement of outlined and filled shapes on a Compose Canvas in four
 * app colours. Because shape sizes follow only the height while positions follow both axes, a
 * wider canvas spreads the shapes apart without enlarging them. Two private DrawScope helpers draw
 * the star rays and the triangle path.
 */
package fenrivo

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import app.dogo.com.dogo_android.compose.AppColors
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * Decorative confetti: two star bursts, a ring, a rotated square and a triangle. Positions are
 * fractions of the canvas size; shape dimensions scale with the canvas height.
 */
@Composable
fun FenriVoConfetti(
    modifier: Modifier = Modifier,
) {
    val forestGreen = AppColors.forestGreen
    val tealBlue = AppColors.tealBlue
    val indigo = AppColors.indigo
    val peach = AppColors.peach
    Canvas(modifier = modifier) {
        // For a 200px-tall canvas the star rays run from 18px to 45px out from centre, with a
        // 4.6px stroke.
        val s = size.height
        drawStarBurst(centre = Offset(size.width * 0.124f, size.height * 0.43f), innerRadius = s * 0.09f, outerRadius = s * 0.225f, strokeWidth = s * 0.023f, color = forestGreen)
        drawStarBurst(centre = Offset(size.width * 0.923f, size.height * 0.47f), innerRadius = s * 0.09f, outerRadius = s * 0.225f, strokeWidth = s * 0.023f, color = tealBlue)
        // The ring's centre is 2.2% of the width in, but it reaches 7.1% of the height to the
        // left, so it crosses the left edge whenever the width is under about 3.2 times the
        // height.
        drawCircle(color = tealBlue, radius = s * 0.06f, center = Offset(size.width * 0.022f, size.height * 0.82f), style = Stroke(width = s * 0.022f))
        rotate(-11f, pivot = Offset(size.width * 0.867f, size.height * 0.05f)) {
            // The square is centred on the rotation pivot, so it turns 11 degrees
            // counter-clockwise about its own centre.
            drawRect(color = indigo, topLeft = Offset(size.width * 0.867f - s * 0.11f / 2f, size.height * 0.05f - s * 0.11f / 2f), size = Size(s * 0.11f, s * 0.11f))
        }
        drawTriangle(centre = Offset(size.width * 0.863f, size.height * 0.91f), side = s * 0.11f, color = peach)
    }
}

// Eight rays, 45 degrees apart, each running from innerRadius to outerRadius around the centre.
private fun DrawScope.drawStarBurst(
    centre: Offset,
    innerRadius: Float,
    outerRadius: Float,
    strokeWidth: Float,
    color: Color,
) {
    // Angle 0 points right, and since y grows downward, i = 2 gives a ray pointing straight down.
    val step = (PI / 4)
    for (i in 0 until 8) {
        val angle = step * i
        val dx = cos(angle).toFloat()
        val dy = sin(angle).toFloat()
        drawLine(
            color = color,
            start = Offset(centre.x + dx * innerRadius, centre.y + dy * innerRadius),
            end = Offset(centre.x + dx * outerRadius, centre.y + dy * outerRadius),
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round,
        )
    }
}

private fun DrawScope.drawTriangle(
    centre: Offset,
    side: Float,
    color: Color,
) {
    // The apex sits at top centre and the base along the bottom, so height and base both equal
    // side.
    val half = side / 2f
    val path = Path().apply {
        moveTo(centre.x, centre.y - half)
        lineTo(centre.x + half, centre.y + half)
        lineTo(centre.x - half, centre.y + half)
        close()
    }
    drawPath(path, color)
}
