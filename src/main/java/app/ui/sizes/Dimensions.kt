/*
 * Holds a fixed scale of spacing steps as Dp and maps each layout role onto one of them, so
 * screens read a role name rather than a raw size. The constructor takes twenty-seven steps. The
 * role getters compute on each read, so a copy with a changed step changes every role that points
 * at it. A few roles use literal dp values instead of a step, and some roles also have a method
 * form that returns the same value.
 */
package app.ui.sizes

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Only the constructor parameters take part in equals, hashCode and copy, because the role getters
 * have no backing fields.
 */
public data class Dimensions(
  val dimen1: Dp,
  val dimen2: Dp,
  val dimen3: Dp,
  val dimen4: Dp,
  val dimen6: Dp,
  val dimen8: Dp,
  val dimen10: Dp,
  val dimen12: Dp,
  val dimen14: Dp,
  val dimen16: Dp,
  val dimen18: Dp,
  val dimen20: Dp,
  val dimen22: Dp,
  val dimen24: Dp,
  val dimen26: Dp,
  val dimen28: Dp,
  val dimen32: Dp,
  val dimen36: Dp,
  val dimen40: Dp,
  val dimen44: Dp,
  val dimen48: Dp,
  val dimen54: Dp,
  val dimen60: Dp,
  val dimen72: Dp,
  val dimen92: Dp,
  val dimen100: Dp,
  val dimen160: Dp
) {
  // Role names the screens read, each one of the sizes above.
  val accentStripeWidth: Dp get() = dimen4
  val badgeRadius: Dp get() = dimen8
  val badgeSize: Dp get() = dimen24
  val barLabelSpacing: Dp get() = dimen8
  /**
   * This is a literal, so changing the scale leaves it at 120.dp while barMinHeight follows
   * dimen8.
   */
  val barMaxHeight: Dp get() = 120.dp
  val barMinHeight: Dp get() = dimen8
  val borderWidth: Dp get() = dimen1
  val bottomPadding: Dp get() = dimen16
  val buttonVerticalPadding: Dp get() = dimen16
  val cardPadding: Dp get() = dimen16
  val compactPadding: Dp get() = dimen16
  val contentPadding: Dp get() = dimen16
  val contentSpacing: Dp get() = dimen8
  val contentTopSpacing: Dp get() = dimen16
  /**
   * This matches the size CornerSizes.corner12 is built from, since both read dimen12.
   */
  val cornerRadius: Dp get() = dimen12
  val ctaTopSpacing: Dp get() = dimen16
  val dividerThickness: Dp get() = dimen1
  val edgePadding: Dp get() = dimen24
  val elevation: Dp get() = dimen4
  val extraLarge: Dp get() = dimen32
  val extraLargeSpacing: Dp get() = dimen32
  val gradientHeight: Dp get() = dimen48
  val gradientOffset: Dp get() = dimen48
  val gridSpacing: Dp get() = dimen8
  val headerPadding: Dp get() = dimen16
  val headerTop: Dp get() = dimen16
  val horizontalPadding: Dp get() = dimen24
  val iconSize: Dp get() = dimen24
  val iconSpacing: Dp get() = dimen8
  val iconWidth: Dp get() = dimen24
  val imageBottomSpacing: Dp get() = dimen8
  /**
   * Image height and width are both literals at 64.dp, outside the scale, so the image stays
   * square whatever the steps hold.
   */
  val imageHeight: Dp get() = 64.dp
  val imageWidth: Dp get() = 64.dp
  val itemSpacing: Dp get() = dimen8
  val large: Dp get() = dimen24
  val lineThickness: Dp get() = dimen1
  val medium: Dp get() = dimen16
  val padding: Dp get() = dimen16
  val paddingLarge: Dp get() = dimen24
  val paddingMedium: Dp get() = dimen16
  val rowSpacing: Dp get() = dimen8
  val screenHorizontalPadding: Dp get() = dimen24
  val screenPadding: Dp get() = dimen24
  val sectionSpacing: Dp get() = dimen24
  val small: Dp get() = dimen8
  val spacing: Dp get() = dimen8
  val spacingSmall: Dp get() = dimen8
  val textPadding: Dp get() = dimen16
  val textSpacing: Dp get() = dimen8
  val timelineLineWidth: Dp get() = dimen1
  val titlePadding: Dp get() = dimen16
  val titleSpacing: Dp get() = dimen8
  val topPadding: Dp get() = dimen16
  val verticalPadding: Dp get() = dimen16
  val cellPadding: Dp get() = dimen16
  val cellVerticalPadding: Dp get() = dimen16
  val dividerHeight: Dp get() = dimen1
  val headerHorizontalPadding: Dp get() = dimen24
  val headerRowMinHeight: Dp get() = dimen48
  val horizontal: Dp get() = dimen24
  val installBannerTopPadding: Dp get() = dimen16
  val itemPadding: Dp get() = dimen16
  val labelOffset: Dp get() = dimen8
  val rowMinHeight: Dp get() = dimen48
  val smallIconSize: Dp get() = dimen16
  val spacingMedium: Dp get() = dimen16
  val timelineIndent: Dp get() = dimen16
  /**
   * timelineWidth reads dimen2 while timelineLineWidth reads dimen1, so the two differ by whatever
   * those steps hold.
   */
  val timelineWidth: Dp get() = dimen2
  val titleRowMinHeight: Dp get() = dimen48
  val vertical: Dp get() = dimen16
  val borderThin: Dp get() = dimen1
  val spaceLarge: Dp get() = dimen24
  val spaceMedium: Dp get() = dimen16
  val spaceSmall: Dp get() = dimen8
  /**
   * Each method returns its same-named property, so both forms always agree; for example,
   * barMaxHeight() gives 120.dp.
   */
  fun accentStripeWidth(): Dp = accentStripeWidth
  fun badgeSize(): Dp = badgeSize
  fun barLabelSpacing(): Dp = barLabelSpacing
  fun barMaxHeight(): Dp = barMaxHeight
  fun barMinHeight(): Dp = barMinHeight
  fun compactPadding(): Dp = compactPadding
  fun contentPadding(): Dp = contentPadding
  fun cornerRadius(): Dp = cornerRadius
  fun lineThickness(): Dp = lineThickness
  fun spacing(): Dp = spacing
}
