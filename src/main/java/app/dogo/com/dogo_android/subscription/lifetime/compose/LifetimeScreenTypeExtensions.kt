/*
 * Maps each LifetimeScreen.Type to the look of the lifetime subscription screen: promo image
 * layout, nav bar title and colors, text styles, countdown timer style and spacing. Each function
 * is a stateless lookup on its receiver, so they can be called in any order. navBarTitle is the
 * only Composable one and must run during composition. BlackFriday2026 is the only type with a
 * promo image config, a centered title, a legal footer, centered content and 32.dp of countdown
 * spacing. backgroundGradient takes no type and is the same for all of them.
 */
package app.dogo.com.dogo_android.subscription.lifetime.compose

import resources.Drawables
import resources.Strings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import app.dogo.com.dogo_android.compose.ComposeDefaults
import app.dogo.com.dogo_android.compose.DogoColors
import app.dogo.com.dogo_android.compose.DogoTextStyles
import app.dogo.com.dogo_android.subscription.SegmentedCountdownTimerStyle
import app.dogo.com.dogo_android.subscription.lifetime.LifetimeScreen
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A null result means the screen gets no promo image, which holds for REGULAR and
 * FreeTrialWinBack. Fields not set here keep the data class defaults, for example dogImageOffsetX
 * 0.dp and ContentScale.Fit.
 */
internal fun LifetimeScreen.Type.promoImageConfig(): PromoImageWithPlanConfig? = when (this) {
    LifetimeScreen.Type.BlackFriday2026 -> PromoImageWithPlanConfig(
        dogImageRes = Drawables.blackFridayDog,
        dogImageHeight = 238.dp,
        dogImageEndPadding = 0.dp,
        dogImageAlignment = Alignment.TopCenter,
        badgeImageRes = Drawables.blackFridayBadge,
        badgeOffsetX = 170.dp,
        badgeOffsetY = 36.dp,
        badgeSize = 96.dp,
        badgeContentColor = DogoColors.greyText(),
        shouldMakeDiscountNegative = true,
        isBadgeAnchoredToImage = true,
        imageToPlanGap = 32.dp,
        planHeaderSubLabelRes = Strings.blackFridayTitle,
        isPricePerPeriodVisible = false,
    )
    LifetimeScreen.Type.REGULAR -> null
    LifetimeScreen.Type.FreeTrialWinBack -> null
}

/**
 * This is Composable because stringResource reads resources from the composition. FreeTrialWinBack
 * returns null, so it has no title text. BlackFriday2026 uses the same string as its promo plan
 * header sub-label.
 */
@Composable
internal fun LifetimeScreen.Type.navBarTitle(): String? {
    return when (this) {
        LifetimeScreen.Type.REGULAR -> stringResource(Strings.regularNavBarTitle)
        LifetimeScreen.Type.FreeTrialWinBack -> null
        LifetimeScreen.Type.BlackFriday2026 -> stringResource(Strings.blackFridayTitle)
    }
}

internal fun LifetimeScreen.Type.isNavBarTitleCentered(): Boolean = when (this) {
    LifetimeScreen.Type.REGULAR -> false
    LifetimeScreen.Type.FreeTrialWinBack -> false
    LifetimeScreen.Type.BlackFriday2026 -> true
}

internal fun LifetimeScreen.Type.navIconColor(): Color = when (this) {
    LifetimeScreen.Type.REGULAR -> DogoColors.secondaryBackground()
    LifetimeScreen.Type.FreeTrialWinBack -> DogoColors.greyText()
    LifetimeScreen.Type.BlackFriday2026 -> DogoColors.greyText()
}

/**
 * REGULAR and FreeTrialWinBack pass the base style through DogoTextStyles.of, while
 * BlackFriday2026 uses ComposeDefaults.textStyle() unchanged.
 */
internal fun LifetimeScreen.Type.morePlansTextStyle(): TextStyle = when (this) {
    LifetimeScreen.Type.REGULAR -> DogoTextStyles.of(ComposeDefaults.baseTextStyle())
    LifetimeScreen.Type.FreeTrialWinBack -> DogoTextStyles.of(ComposeDefaults.baseTextStyle())
    LifetimeScreen.Type.BlackFriday2026 -> ComposeDefaults.textStyle()
}

internal fun LifetimeScreen.Type.morePlansTextColor(): Color = when (this) {
    LifetimeScreen.Type.REGULAR -> DogoColors.whiteText()
    LifetimeScreen.Type.FreeTrialWinBack -> DogoColors.greyText()
    LifetimeScreen.Type.BlackFriday2026 -> DogoColors.whiteText()
}

/**
 * All three types use the Minutes layout. Only FreeTrialWinBack shrinks the timer to XSmall and
 * hides the discount text.
 */
internal fun LifetimeScreen.Type.timerStyle(): SegmentedCountdownTimerStyle = when (this) {
    LifetimeScreen.Type.REGULAR -> SegmentedCountdownTimerStyle(
        size = SegmentedCountdownTimerStyle.Size.Large,
        colorScheme = SegmentedCountdownTimerStyle.ColorScheme.MagentaOnWhite,
        layoutStyle = SegmentedCountdownTimerStyle.LayoutType.Minutes,
        showDiscountText = true,
    )
    LifetimeScreen.Type.FreeTrialWinBack -> SegmentedCountdownTimerStyle(
        size = SegmentedCountdownTimerStyle.Size.XSmall,
        colorScheme = SegmentedCountdownTimerStyle.ColorScheme.WhiteOnGrey,
        layoutStyle = SegmentedCountdownTimerStyle.LayoutType.Minutes,
        showDiscountText = false,
    )
    LifetimeScreen.Type.BlackFriday2026 -> SegmentedCountdownTimerStyle(
        size = SegmentedCountdownTimerStyle.Size.Large,
        colorScheme = SegmentedCountdownTimerStyle.ColorScheme.BlackOnGrey,
        layoutStyle = SegmentedCountdownTimerStyle.LayoutType.Minutes,
        showDiscountText = true,
    )
}

/**
 * The colors run from primary at the top, to secondary at 68% of the height, and back to primary
 * at the bottom. The spread operator passes the pairs as the vararg colorStops.
 */
internal fun backgroundGradient(): Brush =
    Brush.verticalGradient(
        colorStops = *arrayOf(
            0f to DogoColors.primaryBackground(),
            0.68f to DogoColors.secondaryBackground(),
            1f to DogoColors.primaryBackground(),
        )
    )

/**
 * This is an equality check rather than an exhaustive when, so any other type, including one added
 * later, gets no footer.
 */
internal fun LifetimeScreen.Type.isLegalFooterVisible(): Boolean {
    return this == LifetimeScreen.Type.BlackFriday2026
}

/**
 * The else branch gives Top to every type except BlackFriday2026 without the compiler flagging new
 * types.
 */
internal fun LifetimeScreen.Type.contentVerticalArrangement(): Arrangement.Vertical {
    return when (this) {
        LifetimeScreen.Type.BlackFriday2026 -> Arrangement.Center
        else -> Arrangement.Top
    }
}

/**
 * BlackFriday2026 gets 32.dp and every other type falls through else to 8.dp.
 */
internal fun LifetimeScreen.Type.countdownBottomSpacing(): Dp {
    return when (this) {
        LifetimeScreen.Type.BlackFriday2026 -> 32.dp
        else -> 8.dp
    }
}
