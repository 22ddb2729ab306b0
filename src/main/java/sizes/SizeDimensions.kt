/*
 * Keeps fixed Compose sizes in one object. Many sizes exist under several names with equal values,
 * such as spacingS, small and sizeS, all at 8.dp. Each name is its own property, so changing one
 * leaves the others as they are. Some sizes also have a function of the same name that returns the
 * property.
 */
package sizes

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes of the Compose screens by the names the screens read them under;
 * [MaterialTheme.dimensions], [MaterialTheme.dimens] and [MaterialTheme.getDimensions] hand out this one set.
 */
object SizeDimensions {
    val listItemSpacing: Dp = 8.dp
    val audioWaveLargeElementMargin: Dp = 16.dp
    val padding: Dp = 16.dp
    val spacingR: Dp = 8.dp
    val spacingW: Dp = 8.dp
    val spacingXS: Dp = 4.dp
    val cardCornerRadius: Dp = 12.dp
    /**
     * The property compiles to getCardCornerRadius on the JVM and this function to
     * cardCornerRadius, so the two never clash. The same holds for the other same-named pairs
     * below.
     */
    fun cardCornerRadius(): Dp = cardCornerRadius
    val emptyStateHorizontalPadding: Dp = 24.dp
    fun emptyStateHorizontalPadding(): Dp = emptyStateHorizontalPadding
    val emptyStateSpacing: Dp = 8.dp
    fun emptyStateSpacing(): Dp = emptyStateSpacing
    val errorStateHorizontalPadding: Dp = 24.dp
    fun errorStateHorizontalPadding(): Dp = errorStateHorizontalPadding
    val errorStateSpacing: Dp = 8.dp
    fun errorStateSpacing(): Dp = errorStateSpacing
    val spacerWidth: Dp = 16.dp
    fun spacerWidth(): Dp = spacerWidth
    val surfaceCornerRadius: Dp = 12.dp
    fun surfaceCornerRadius(): Dp = surfaceCornerRadius
    val topSpacing: Dp = 16.dp
    fun topSpacing(): Dp = topSpacing
    /**
     * verticalSpacing is declared near the end. The body reads it only when called, after the
     * object's initializers have run, so it returns 8.dp.
     */
    fun verticalSpacing(): Dp = verticalSpacing
    val badgeElevation: Dp = 4.dp
    val badgeMinHeight: Dp = 48.dp
    val badgeSize: Dp = 24.dp
    val borderWidth: Dp = 1.dp
    val bottomPadding: Dp = 16.dp
    val cardElevation: Dp = 4.dp
    val cardPadding: Dp = 16.dp
    val cardSpacing: Dp = 8.dp
    val cellWidth: Dp = 96.dp
    val chipHorizontalPadding: Dp = 24.dp
    val collarImageHeight: Dp = 64.dp
    val collarTextIndent: Dp = 16.dp
    val columnSpacing: Dp = 8.dp
    val contentPadding: Dp = 16.dp
    val cornerRadius: Dp = 12.dp
    val dividerThickness: Dp = 1.dp
    val elevation: Dp = 4.dp
    val extraLarge: Dp = 32.dp
    val extraSmallSpacing: Dp = 4.dp
    /**
     * This is an Int, not a Dp or TextUnit, so a caller turns it into a text size itself, for
     * example 12.sp.
     */
    val fontSize: Int = 12
    val gradientHeight: Dp = 48.dp
    val gutter: Dp = 24.dp
    val handleWidth: Dp = 32.dp
    val horizontalPadding: Dp = 24.dp
    val icon: Dp = 24.dp
    val iconSize: Dp = 24.dp
    val iconSizeSmall: Dp = 16.dp
    val itemGap: Dp = 8.dp
    val itemSpacing: Dp = 8.dp
    val large: Dp = 24.dp
    fun l(): Dp = large
    val largeSpacing: Dp = 24.dp
    val linkPadding: Dp = 16.dp
    val medium: Dp = 16.dp
    val mediumSpacing: Dp = 16.dp
    val minHeight: Dp = 48.dp
    val rowGap: Dp = 8.dp
    val rowSpacing: Dp = 8.dp
    val screenPadding: Dp = 24.dp
    val secondaryStatusIconSize: Dp = 24.dp
    val sectionGap: Dp = 24.dp
    val sectionSpacing: Dp = 24.dp
    val sheetTopPadding: Dp = 16.dp
    val sizeM: Dp = 16.dp
    val sizeS: Dp = 8.dp
    val small: Dp = 8.dp
    val smallGap: Dp = 8.dp
    val smallSpacing: Dp = 8.dp
    val spacerHeight: Dp = 16.dp
    val spacing: Dp = 8.dp
    val spacing3Xl: Dp = 48.dp
    val spacingL: Dp = 24.dp
    val spacingLarge: Dp = 24.dp
    val spacingM: Dp = 16.dp
    val spacingMedium: Dp = 16.dp
    val spacingS: Dp = 8.dp
    val spacingSmall: Dp = 8.dp
    /**
     * spacingXL and spacingXl are two properties that differ only in case, both at 32.dp.
     * Likewise, spacingXxl and spacing3Xl both hold 48.dp.
     */
    val spacingXL: Dp = 32.dp
    val spacingXl: Dp = 32.dp
    val spacingXs: Dp = 4.dp
    val spacingXxl: Dp = 48.dp
    val spacingXxs: Dp = 2.dp
    val spinnerSize: Dp = 24.dp
    val startPadding: Dp = 16.dp
    val statusIconSize: Dp = 24.dp
    val textSpacing: Dp = 8.dp
    val tightGap: Dp = 4.dp
    val titleSpacing: Dp = 8.dp
    val verticalPadding: Dp = 16.dp
    val verticalSpacing: Dp = 8.dp

    /**
     * Without the JvmName this would clash with the JVM getter of verticalPadding, which is also
     * getVerticalPadding. Kotlin callers still write getVerticalPadding(), while Java callers use
     * verticalPaddingValue().
     */
    @JvmName("verticalPaddingValue")
    fun getVerticalPadding(): Dp = verticalPadding
}

/**
 * The receiver is never read, so every MaterialTheme gets the same object.
 */
val MaterialTheme.dimensions: SizeDimensions get() = SizeDimensions

val MaterialTheme.dimens: SizeDimensions get() = SizeDimensions
