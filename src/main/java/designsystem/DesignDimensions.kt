/*
 * Holds one fixed set of Dp sizes, exposed through two MaterialTheme extension properties that
 * both return this same object. So dimensions and cornerRadii read identical values; for example,
 * small is 8 dp through either one.
 */
package designsystem

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes of the design system's components; [MaterialTheme.dimensions] and [MaterialTheme.cornerRadii] hand out this one set. */
object DesignDimensions {
    val borderDefault: Dp = 1.dp
    val borderSelected: Dp = 2.dp
    val indicatorSize: Dp = 8.dp
    val medium: Dp = 16.dp
    val small: Dp = 8.dp
    val spacingExtraLarge: Dp = 32.dp
    val spacingExtraTiny: Dp = 2.dp
    val spacingLarge: Dp = 24.dp
    val spacingMedium: Dp = 16.dp
    val spacingSmall: Dp = 8.dp
    val spacingTiny: Dp = 2.dp
}

val MaterialTheme.dimensions: DesignDimensions get() = DesignDimensions

val MaterialTheme.cornerRadii: DesignDimensions get() = DesignDimensions
