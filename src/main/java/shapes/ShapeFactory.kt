package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Rounded-corner shapes by corner size, under the names the screens ask for them. */
object ShapeFactory {
    fun rounded(cornerSize: Dp): RoundedCornerShape = RoundedCornerShape(cornerSize)
    fun roundedCorners(cornerSize: Dp): RoundedCornerShape = RoundedCornerShape(cornerSize)
    fun roundedShape(cornerSize: Dp): RoundedCornerShape = RoundedCornerShape(cornerSize)
    fun cornerShape(cornerSize: Dp): RoundedCornerShape = RoundedCornerShape(cornerSize)
    /** Each corner its own size; corners not given stay square. */
    fun cornerShape(
        topStart: Dp = 0.dp,
        topEnd: Dp = 0.dp,
        bottomEnd: Dp = 0.dp,
        bottomStart: Dp = 0.dp,
    ): RoundedCornerShape = RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)

    fun shape(cornerSize: Dp): RoundedCornerShape = RoundedCornerShape(cornerSize)

    /** Corners as a percentage of the shorter side; 50 makes a pill or a circle. */
    fun roundedShapePercent(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)
}

fun roundedShape(cornerSize: Dp): RoundedCornerShape = RoundedCornerShape(cornerSize)

fun cardShape(cornerSize: Dp): RoundedCornerShape = RoundedCornerShape(cornerSize)
