/*
 * Holds one fixed set of Dp sizes for these screens, exposed through two MaterialTheme extension
 * properties that return this same object, so dimensions.medium and spacing.medium are both 16 dp.
 * The designsystem package also declares a MaterialTheme.dimensions, so the import decides which
 * set a screen reads.
 */
package dimens

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes of the calendar and walk screens; [MaterialTheme.dimensions] and [MaterialTheme.spacing] hand out this one set. */
object Dimens {
    val cardElevation: Dp = 4.dp
    val cardPadding: Dp = 16.dp
    val dividerThickness: Dp = 1.dp
    val headerBottomPadding: Dp = 16.dp
    val headerTopPadding: Dp = 16.dp
    val horizontalPadding: Dp = 24.dp
    val iconSize: Dp = 24.dp
    val itemSpacing: Dp = 8.dp
    val listPadding: Dp = 16.dp
    val medium: Dp = 16.dp
    val placeholderHeight: Dp = 16.dp
    val placeholderWidth: Dp = 120.dp
    val sectionSpacing: Dp = 24.dp
    val verticalPadding: Dp = 16.dp
}

val MaterialTheme.dimensions: Dimens get() = Dimens

val MaterialTheme.spacing: Dimens get() = Dimens
