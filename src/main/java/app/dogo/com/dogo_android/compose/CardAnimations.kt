/*
 * Builds a pulsating card effect: one infinite transition drives three animated values (border
 * width, border color and container color) that share the same timing, so they pulse in step. The
 * function reads the current value of each animation and packs the three into
 * PulsatingCardAnimationValues. Because it remembers the transition and resolves color resources,
 * it can only be called from a composable.
 */
package app.dogo.com.dogo_android.compose

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.dogo.resources.ColorRes

/**
 * Generic so that the same timing can drive both Dp and Color values. With Reverse, each value
 * runs from initial to target in 1000 ms and then back, so one full pulse takes 2000 ms.
 */
private fun <T> infiniteRepeatableSpec() = InfiniteRepeatableSpec<T>(
    animation = tween<T>(
        durationMillis = 1000,
        easing = LinearEasing,
    ),
    repeatMode = RepeatMode.Reverse,
)

@Composable
fun getPulsatingCardAnimationValues(): PulsatingCardAnimationValues {
    val infiniteTransition = rememberInfiniteTransition("Infinite transition for pulsating card")

    // Dp.VectorConverter lets the transition interpolate a Dp as a single number, here between
    // 1.dp and 2.dp.
    val animatedBorderWidth = infiniteTransition.animateValue(
        initialValue = 1.dp,
        targetValue = 2.dp,
        typeConverter = Dp.VectorConverter,
        animationSpec = infiniteRepeatableSpec(),
        label = "Border width transition",
    )

    val animatedBorderColor: State<Color> = infiniteTransition.animateColor(
        initialValue = colorResource(ColorRes.pulseBorder),
        targetValue = colorResource(ColorRes.accent),
        animationSpec = infiniteRepeatableSpec(),
        label = "Border color transition",
    )

    val animatedContainerColor: State<Color> = infiniteTransition.animateColor(
        initialValue = colorResource(ColorRes.cardContainer),
        targetValue = colorResource(ColorRes.pulseContainer),
        animationSpec = infiniteRepeatableSpec(),
        label = "Container color transition",
    )
    // Each getter reads State.value during composition. The returned snapshot therefore holds this
    // frame's values, and the reads subscribe this scope to later frames.
    return PulsatingCardAnimationValues(
        borderWidth = getBorderWidth(animatedBorderWidth),
        borderColor = getBorderColor(animatedBorderColor),
        containerColor = getContainerColor(animatedContainerColor),
    )
}

private fun getBorderWidth(animatedBorderWidthState: State<Dp>): Dp = animatedBorderWidthState.value

private fun getBorderColor(animatedBorderColorState: State<Color>): Color = animatedBorderColorState.value

private fun getContainerColor(animatedContainerColorState: State<Color>): Color = animatedContainerColorState.value
