/*
 * Holds one fixed set of Compose sizes in a singleton object: Dp lengths, plus two unitless Int
 * text sizes. The same object is also exposed through several MaterialTheme extension properties
 * and one function, so each screen can reach it under the accessor name it uses. Nothing is read
 * from the composition, so the values do not follow the theme, density or configuration. Many
 * members share a value (16.dp sits under dozens of names). Editing one name changes only the
 * screens that read that name.
 */
package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes of the Compose screens (paddings, gaps, icon and corner sizes), by the names the screens
 * read them under. [MaterialTheme.dimensions], [MaterialTheme.dimens], [MaterialTheme.spacing],
 * [MaterialTheme.sizes] and [MaterialTheme.sizeFactory] all hand out this one set.
 */
object ThemeDimensions {
    /**
     * ESize, KSize, QSize and SSize are used as they stand. ESize and KSize are both 16.dp, but
     * they are separate values, so changing one leaves the other unchanged.
     */
    val ESize: Dp = 16.dp
    val KSize: Dp = 16.dp
    val QSize: Dp = 24.dp
    val SSize: Dp = 8.dp
    val actionsEndPadding: Dp = 16.dp
    val avatarSize: Dp = 48.dp
    val badgeCornerRadius: Dp = 8.dp
    val badgeVerticalPadding: Dp = 16.dp
    val bookmarkOffset: Dp = 8.dp
    val borderWidth: Dp = 1.dp
    val bottom: Dp = 16.dp
    val bottomPadding: Dp = 16.dp
    val buttonPadding: Dp = 16.dp
    val buttonSpacing: Dp = 8.dp
    val cardCornerRadius: Dp = 12.dp
    val cardElevation: Dp = 4.dp
    val cardHeight: Dp = 120.dp
    val cardPadding: Dp = 16.dp
    val cardSpacing: Dp = 8.dp
    val connectorOffset: Dp = 8.dp
    val contentPadding: Dp = 16.dp
    val contentSpacing: Dp = 8.dp
    val contentTopPadding: Dp = 16.dp
    val cornerRadius: Dp = 12.dp
    val cornerSmall: Dp = 8.dp
    val courseImageSize: Dp = 64.dp
    val dividerHeight: Dp = 1.dp
    val dividerPadding: Dp = 16.dp
    val dividerThickness: Dp = 1.dp
    val duoX4: Dp = 16.dp
    val duoX6: Dp = 24.dp
    val endPadding: Dp = 16.dp
    val extraLarge: Dp = 32.dp
    val extraSmall: Dp = 4.dp
    val fieldPadding: Dp = 16.dp
    val footerSpacing: Dp = 8.dp
    val headerSpacing: Dp = 8.dp
    val horizontalPadding: Dp = 24.dp
    val iconContainerSize: Dp = 40.dp
    val iconPadding: Dp = 16.dp
    val iconSize: Dp = 24.dp
    val iconSpacing: Dp = 8.dp
    val imagePadding: Dp = 8.dp
    val imageSize: Dp = 64.dp
    val innerCornerRadius: Dp = 8.dp
    val innerPadding: Dp = 16.dp
    val itemGap: Dp = 8.dp
    val itemMinHeight: Dp = 48.dp
    val itemSpacing: Dp = 8.dp
    val labelPadding: Dp = 16.dp
    val labelSpacing: Dp = 8.dp
    val large: Dp = 24.dp
    /**
     * Plain Int with no unit, unlike the Dp members: the reader chooses the unit when it uses the
     * value, for example 28.sp.
     */
    val largeTextSize: Int = 28
    val lineWidth: Dp = 1.dp
    val linkPadding: Dp = 16.dp
    val linkSpacing: Dp = 8.dp
    val listBottomPadding: Dp = 16.dp
    val listPadding: Dp = 16.dp
    /**
     * loaderSize and loadingIndicatorSize are both 100.dp but are separate values. Resizing one
     * spinner does not resize the other.
     */
    val loaderSize: Dp = 100.dp
    val loadingIndicatorSize: Dp = 100.dp
    val medium: Dp = 16.dp
    val messageSecondaryButtonPadding: Dp = 16.dp
    val optionVerticalPadding: Dp = 16.dp
    val padding: Dp = 16.dp
    val regular: Dp = 16.dp
    val rowSpacing: Dp = 8.dp
    val screenHorizontalPadding: Dp = 24.dp
    val screenPadding: Dp = 24.dp
    val sectionGap: Dp = 24.dp
    val sectionPadding: Dp = 24.dp
    val sectionSpacing: Dp = 24.dp
    val shadowHeight: Dp = 8.dp
    val shadowPadding: Dp = 16.dp
    val small: Dp = 8.dp
    val smallGap: Dp = 8.dp
    /**
     * Unitless like largeTextSize: 12 only becomes a size once the reader applies a unit such as
     * sp.
     */
    val smallTextSize: Int = 12
    val spacerHeight: Dp = 16.dp
    val spacerWidth: Dp = 16.dp
    val spacing: Dp = 8.dp
    val spacingExtraSmall: Dp = 4.dp
    val spacingLarge: Dp = 24.dp
    val spacingMedium: Dp = 16.dp
    val spacingSmall: Dp = 8.dp
    val spacingVerticalSmall: Dp = 8.dp
    val spacingVerticalTiny: Dp = 2.dp
    val spacingXLarge: Dp = 32.dp
    val spacingXSmall: Dp = 4.dp
    val spacingXXSmall: Dp = 2.dp
    val standardSize: Dp = 48.dp
    val stepIconSize: Dp = 24.dp
    val stepSpacing: Dp = 8.dp
    val stepVerticalPadding: Dp = 16.dp
    val strokeThin: Dp = 1.dp
    val tagsTopPadding: Dp = 16.dp
    val textHorizontalPadding: Dp = 24.dp
    val textSpacing: Dp = 8.dp
    val textVerticalPadding: Dp = 16.dp
    val thumbnailSize: Dp = 64.dp
    /**
     * Typed as Dp, so readers get the 24.dp length, not a unitless factor to multiply by.
     */
    val timelineStartSpacerHeightRatio: Dp = 24.dp
    val titleSpacing: Dp = 8.dp
    val titleStartPadding: Dp = 16.dp
    val top: Dp = 16.dp
    val topPadding: Dp = 16.dp
    val verticalPadding: Dp = 16.dp
    val xxsmallPadding: Dp = 2.dp
}

/**
 * Every accessor below returns this same object. Swapping the value for one accessor would split
 * screens that currently share sizes.
 */
val MaterialTheme.dimensions: ThemeDimensions get() = ThemeDimensions

/**
 * Java callers see this function as dimensionsOf. Kotlin callers still write dimensions(), next to
 * the property of the same name.
 */
@JvmName("dimensionsOf")
fun MaterialTheme.dimensions(): ThemeDimensions = ThemeDimensions

/**
 * dimens, spacing, sizes and sizeFactory are further names for the same object. None takes an
 * argument, so sizeFactory builds nothing new.
 */
val MaterialTheme.dimens: ThemeDimensions get() = ThemeDimensions

val MaterialTheme.spacing: ThemeDimensions get() = ThemeDimensions

val MaterialTheme.sizes: ThemeDimensions get() = ThemeDimensions

val MaterialTheme.sizeFactory: ThemeDimensions get() = ThemeDimensions
