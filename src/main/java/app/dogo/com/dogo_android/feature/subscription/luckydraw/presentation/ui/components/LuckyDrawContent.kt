/*
 * Builds the lucky-draw screen as one column: a transparent top bar with a close button, header
 * texts, a wheel area that fills the remaining height, an action button and an optional footnote.
 * The animation phase supplied by the caller decides what is shown: fireworks appear only in
 * FIREWORKS, and the completion header, prize overlay, button label and visible footnote only in
 * COMPLETED. No state is kept here, so every change comes from recomposing with new arguments. The
 * wheel and fireworks completion callbacks are passed straight up to the caller unchanged, and
 * count, limit and progress go untouched to the wheel animation.
 */
package app.dogo.com.dogo_android.feature.subscription.luckydraw.presentation.ui.components

import luckywheel.LuckyWheelState as AnimationPhase
import luckywheel.LuckyWheelProduct as LuckyDrawOutcome
import animations.AnimationType
import androidx.compose.ui.res.stringResource
import app.dogo.resources.StringIds
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.com.dogo_android.compose.AutoSizeText
import app.dogo.com.dogo_android.compose.FontSizeRange
import app.dogo.com.dogo_android.compose.buttonWithAnimatedLoading
import app.dogo.com.dogo_android.compose.formatText
import app.dogo.com.dogo_android.compose.formatTextWithArgument
import app.dogo.com.dogo_android.compose.invisibleIf
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.compose.toolbars.DogoTopBarDefaults
import app.dogo.com.dogo_android.subscription.compose.footnoteText
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

/**
 * isLoading only affects the button's loading indicator, and outcome is read both for the footnote
 * and for the prize overlay inside the wheel area.
 */
@Composable
fun LuckyDrawContent(
    animationPhase: AnimationPhase,
    isLoading: Boolean,
    count: Int,
    limit: Int,
    progress: Float,
    headerText: String,
    subHeaderText: String,
    outcome: LuckyDrawOutcome?,
    onStartAnimationComplete: () -> Unit,
    onOutcomeShown: () -> Unit,
    onFireworksComplete: () -> Unit,
    onClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    Column(
        modifier = Modifier.background(brush = LuckyDrawStyles.gradientBrush),
        verticalArrangement = Arrangement.Top,
    ) {

        LuckyDrawTopBar(
            onBackClick = onCloseClick,
        )

        TopTextContainer(
            animationPhase = animationPhase,
            title = headerText,
            subtitle = subHeaderText,
        )

        // weight(1f) gives the wheel area whatever height is left after the bar, texts, button and
        // footnote are measured, so taller header text makes the wheel area shorter.
        WheelAndFireworksContainer(
            animationPhase = animationPhase,
            count = count,
            limit = limit,
            progress = progress,
            outcome = outcome,
            onStartAnimationComplete = onStartAnimationComplete,
            onOutcomeShown = onOutcomeShown,
            onFireworksComplete = onFireworksComplete,
            modifier = Modifier.weight(1f).fillMaxWidth(),
        )

        // Only COMPLETED switches the label; every other phase, including FIREWORKS, shows the
        // default text.
        val buttonText = if (animationPhase == AnimationPhase.COMPLETED) stringResource(StringIds.completedButtonText) else stringResource(StringIds.defaultButtonText)

        // The padding has no bottom part, so the gap below the button comes only from the
        // footnote's top padding when the footnote exists.
        buttonWithAnimatedLoading(
            text = buttonText,
            loading = isLoading,
            onClick = onClick,
            modifier = Modifier.fillMaxWidth().padding(
                start = LuckyDrawDimens.mediumSpacing,
                top = LuckyDrawDimens.mediumSpacing,
                end = LuckyDrawDimens.mediumSpacing,
            ),
        )

        val productDetails = outcome?.product
        // Without an outcome or product no footnote is composed, and the navigation bar inset is
        // then not applied anywhere in this column, because navigationBarsPadding sits only on the
        // footnote.
        if(productDetails != null) {
            val text = productDetails.footnoteText(null)
            // The footnote keeps its space in the layout but stays hidden until the draw is completed
            Text(
                text = text,
                modifier = Modifier.invisibleIf(animationPhase != AnimationPhase.COMPLETED)
                    .padding(top = LuckyDrawDimens.smallSpacing)
                    .navigationBarsPadding()
                    .fillMaxWidth(),
                color = AppColors.mistBlue,
                textAlign = TextAlign.Center,
                style = AppTextStyles.textStyles.footnote.withHeavierFontWeight()
            )
        }
    }
}

/**
 * The title slot is empty and all bar colors except the icons are transparent, so the column's
 * gradient shows through behind the white close button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun LuckyDrawTopBar(
    onBackClick: () -> Unit,
) {
    TopAppBar(
        title = { },
        navigationIcon = {
            DogoTopBarDefaults.closeButton(
                onClick = { onBackClick() }
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent,
            scrolledContainerColor = Color.Transparent,
            navigationIconContentColor = Color.White,
            titleContentColor = Color.Transparent,
            actionIconContentColor = Color.White,
        )
    )
}

/**
 * In COMPLETED the given title is ignored in favour of a fixed string resource and the subtitle is
 * dropped.
 */
@Composable
private fun TopTextContainer(
    animationPhase: AnimationPhase,
    title: String,
    subtitle: String,
) {
    Column(
        modifier = Modifier.padding(horizontal = LuckyDrawDimens.mediumSpacing),
    ) {
        val titleText = if (animationPhase == AnimationPhase.COMPLETED) stringResource(StringIds.completedHeaderText) else formatText(title, LocalContext.current)
        Text(
            text = titleText,
            modifier = Modifier.padding(top = LuckyDrawDimens.smallSpacing).fillMaxWidth(),
            color = AppColors.cream,
            textAlign = TextAlign.Center,
            style = AppTextStyles.textStyles.headline.withHeavierFontWeight()
        )

        // Dropping the subtitle shortens this column, and because the wheel area is weighted it
        // grows by that same height once the draw completes.
        if (animationPhase != AnimationPhase.COMPLETED) {
            Text(
                text = formatText(subtitle, LocalContext.current),
                modifier = Modifier.padding(top = LuckyDrawDimens.smallSpacing).fillMaxWidth(),
                color = AppColors.mistBlue,
                textAlign = TextAlign.Center,
                style = AppTextStyles.textStyles.body
            )
        }
    }
}

/**
 * Stacks the fireworks and the wheel in one Box; the fireworks are declared first, so the wheel
 * draws on top of them.
 */
@Composable
internal fun WheelAndFireworksContainer(
    animationPhase: AnimationPhase,
    count: Int,
    limit: Int,
    progress: Float,
    outcome: LuckyDrawOutcome?,
    onStartAnimationComplete: () -> Unit,
    onOutcomeShown: () -> Unit,
    onFireworksComplete: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Shared by both layers so they get the same size; 375f / 812f makes height about 2.17 times
    // width, for example 360dp wide gives 360 × 812 / 375 ≈ 779.5dp tall. The wheel gets no align,
    // so it sits at the Box's top-start while the fireworks are centered, and the two line up only
    // when the Box height matches this size.
    val wheelModifier = Modifier
        .fillMaxWidth()
        .aspectRatio(375f / 812f)
    Box(
        modifier = modifier,
    ) {
        // Leaving the FIREWORKS phase removes the fireworks from composition, so their completion
        // callback can only fire while this phase is active.
        if (animationPhase == AnimationPhase.FIREWORKS) {
            FireworksAnimation(
                animation = AnimationType.Fireworks,
                modifier = wheelModifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .padding(horizontal = LuckyDrawDimens.mediumSpacing),
                onFireworksComplete = onFireworksComplete
            )
        }

        WheelAnimationContainer(
            animationPhase = animationPhase,
            count = count,
            limit = limit,
            progress = progress,
            outcome = outcome,
            onStartAnimationComplete = onStartAnimationComplete,
            onOutcomeShown = onOutcomeShown,
            modifier = wheelModifier
        )
    }
}

/**
 * Maps count to startAnimationRes, limit to finalAnimationRes and progress to
 * startAnimationDuration; the wheel stays composed in every phase, and only the overlay depends on
 * COMPLETED.
 */
@Composable
private fun WheelAnimationContainer(
    animationPhase: AnimationPhase,
    count: Int,
    limit: Int,
    progress: Float,
    outcome: LuckyDrawOutcome?,
    onStartAnimationComplete: () -> Unit,
    onOutcomeShown: () -> Unit,
    modifier: Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        LuckyDrawWheelAnimation(
            animationPhase = animationPhase,
            startAnimationRes = count,
            finalAnimationRes = limit,
            startAnimationDuration = progress,
            onStartAnimationComplete = onStartAnimationComplete,
            onOutcomeShown = onOutcomeShown,
            modifier = Modifier.fillMaxWidth()
        )

        if (animationPhase == AnimationPhase.COMPLETED) {
            // This overlay reuses the container's modifier so it covers the wheel exactly. It is
            // declared after the wheel so it draws above it. The success image sits on the wheel's
            // middle, the prize text below it.
            Column(modifier = modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                // The Spacer and the text column each take weight(1f), so they split the height
                // left after the success animation equally; with a 780dp overlay and a 200dp
                // animation each gets 290dp, putting the animation between 290dp and 490dp.
                Spacer(modifier = Modifier.weight(1f))
                SuccessAnimation(
                    animation = AnimationType.Success,
                    modifier = Modifier.fillMaxWidth(),
                )

                // The 88dp padding on each side narrows the text area; at 360dp width only 184dp
                // remain, and AutoSizeText shrinks the font to fit that width.
                Column(modifier = Modifier.weight(1f).padding(horizontal = 88.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    // If outcome is null the overlay still shows the success animation but leaves
                    // the lower half empty.
                    outcome?.let {
                        val prizeText = it.displayValue
                        // maxLines = 1 keeps the prize value on a single line, with the font
                        // allowed to shrink from the lucky-draw text size down to the caption
                        // size.
                        AutoSizeText(
                            text = prizeText,
                            fontSizeRange = FontSizeRange(
                                AppTextStyles.textStyles.caption.fontSize,
                                LuckyDrawStyles.textStyle.fontSize
                            ),
                            color = Color.White,
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                            style = LuckyDrawStyles.textStyle
                        )
                        val description = it.discountTextKey
                        // The discount text is built from discountTextKey with the outcome's value
                        // as argument; it has no maxLines, so it may wrap while its font ranges
                        // between caption and callout sizes.
                        AutoSizeText(
                            text = formatTextWithArgument(description, LocalContext.current, it.value),
                            fontSizeRange = FontSizeRange(
                                AppTextStyles.textStyles.caption.fontSize,
                                AppTextStyles.textStyles.callout.fontSize
                            ),
                            color = AppColors.coralPink,
                            textAlign = TextAlign.Center,
                            style = AppTextStyles.textStyles.callout
                        )
                    }
                }
            }
        }
    }
}
