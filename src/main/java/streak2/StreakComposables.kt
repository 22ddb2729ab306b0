/*
 * Draws the streak header visuals for a HeaderState: a background and a flame. StreakBackground
 * stacks a vertical colour gradient and, for a frozen streak, a snowflake image. StreakFlame plays
 * a looping Lottie animation with the day count laid over it for active and paused streaks, and
 * shows a still image for a frozen one. Both public functions branch on the same three HeaderState
 * cases, so a new case has to be handled in each.
 */
package streak2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppTextStyles
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import app.dogo.resources.ColorRes
import app.dogo.resources.DrawableRes
import app.dogo.resources.RawResources

/**
 * The empty contentDescription together with invisibleToUser keeps this decorative flame out of
 * the accessibility tree.
 */
@Composable
private fun FrozenStreakFlame(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(DrawableRes.frozenStreakFlame),
        contentDescription = "",
        modifier = modifier.semantics { invisibleToUser() },
    )
}

@Composable
private fun SnowflakeDecoration(modifier: Modifier = Modifier) {
    // Crop scaling fills the full width and may trim the image's top and bottom rather than leave
    // side gaps.
    Image(
        painter = painterResource(DrawableRes.snowflakes),
        contentDescription = "",
        modifier = modifier
            .fillMaxWidth()
            .semantics { invisibleToUser() },
        contentScale = ContentScale.Crop,
    )
}

@Composable
fun StreakBackground(
    modifier: Modifier = Modifier,
    streakUiType: HeaderState,
) {
    // The when has no else branch, so a new HeaderState subtype fails to compile here until it is
    // given a colour.
    val color =
        when (streakUiType) {
            is HeaderState.ActiveStreak, is HeaderState.PausedStreak -> ColorRes.streakBackground
            is HeaderState.FrozenStreak -> ColorRes.frozenStreakBackground
        }
    Box(modifier = modifier) {
        StreakBackgroundGradient(
            color = colorResource(color),
            modifier = Modifier.align(Alignment.TopCenter),
        )
        // Box draws later children on top, so the snowflakes sit over the gradient; both are
        // anchored to the top centre.
        if (streakUiType is HeaderState.FrozenStreak) {
            SnowflakeDecoration(
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
}

@Composable
private fun StreakBackgroundGradient(
    color: Color,
    modifier: Modifier = Modifier,
) {
    // The colour runs from the state colour at the top edge to streakGradientEnd at the bottom
    // edge of the Spacer.
    val gradient =
        Brush.verticalGradient(
            colorStops = *arrayOf(0f to color, 1f to colorResource(ColorRes.streakGradientEnd)),
        )
    // The Spacer takes 70% of the height the caller gives, leaving the lower 30% of the Box
    // without a gradient.
    Spacer(
        modifier =
            modifier
                .fillMaxWidth()
                .fillMaxHeight(0.7f)
                .semantics { invisibleToUser() }
                .background(gradient),
    )
}

@Composable
fun StreakFlame(
    modifier: Modifier = Modifier,
    streakUiType: HeaderState,
) {
    when (streakUiType) {
        is HeaderState.ActiveStreak -> {
            StreakFlameAnimation(
                modifier = modifier,
                count = streakUiType.count,
                animationRes = RawResources.activeStreakFlame,
            )
        }
        is HeaderState.PausedStreak -> {
            StreakFlameAnimation(
                modifier = modifier,
                count = streakUiType.count,
                animationRes = RawResources.pausedStreakFlame,
            )
        }
        is HeaderState.FrozenStreak -> {
            FrozenStreakFlame(
                modifier = modifier,
            )
        }
    }
}

/**
 * The flame and its count share a fixed 320dp square, whatever size the caller requests.
 */
@Composable
private fun StreakFlameAnimation(
    modifier: Modifier = Modifier,
    count: Int,
    animationRes: Int,
) {
    // The composition loads asynchronously, and its value is null until then, so the animation
    // draws nothing for the first frames.
    val composition =
        rememberLottieComposition(LottieCompositionSpec.RawRes(animationRes))

    // IterateForever restarts the progress from 0 after it reaches 1, so the flame loops for as
    // long as it is shown.
    val animationState =
        animateLottieCompositionAsState(
            composition = composition.value,
            iterations = LottieConstants.IterateForever,
        )

    Box(
        modifier = modifier.size(320.dp),
    ) {
        LottieAnimation(
            composition = composition.value,
            progress = remember<() -> Float>(animationState) { { animationState.value } },
            modifier =
                Modifier
                    .fillMaxSize(),
        )
        // Through dpToSp the 96dp size ignores the user's font scale: at fontScale 1.5 it becomes
        // 64sp, which still renders as 96dp.
        Text(
            text = count.toString(),
            color = colorResource(ColorRes.streakCount),
            fontSize = dpToSp(96.dp),
            fontWeight = FontWeight.Bold,
            fontFamily = AppTextStyles.fontFamily,
            modifier =
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 60.dp),
        )
    }
}

// Converts a Dp size to Sp with the current density.
@Composable
private fun dpToSp(dp: Dp): TextUnit = with(LocalDensity.current) { dp.toSp() }
