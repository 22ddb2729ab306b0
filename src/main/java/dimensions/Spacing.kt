package dimensions

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing scale read as `MaterialTheme.spacing` by the family paywall; the shared sizes match the
 * theme's dimensions.
 */
object Spacing {
    val small: Dp = 8.dp
    val medium: Dp = 16.dp
    val large: Dp = 24.dp
    val extraLarge: Dp = 32.dp
    val bottomPadding: Dp = 16.dp
    val closeButtonVerticalPadding: Dp = 8.dp
    val iconContainerSize: Dp = 40.dp
    val listSpacing: Dp = 16.dp
    val plansTopPadding: Dp = 24.dp
    val screenHorizontalPadding: Dp = 24.dp
    val sectionSpacing: Dp = 24.dp
    val tagHorizontalPadding: Dp = 12.dp
    val tagVerticalPadding: Dp = 4.dp
}

val MaterialTheme.spacing: Spacing get() = Spacing
