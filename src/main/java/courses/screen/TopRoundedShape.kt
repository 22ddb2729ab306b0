package courses.screen

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/** A shape with its two top corners rounded by [radius] and square bottom corners. */
internal fun TopRoundedShape(radius: Dp): RoundedCornerShape = RoundedCornerShape(topStart = radius, topEnd = radius)
