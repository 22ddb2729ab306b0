package app.dogo.com.dogo_android.feature.subscription.luckydraw.presentation.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import animations.AnimationType
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import luckywheel.LuckyWheelState as AnimationPhase

/**
 * Renders a Lottie fireworks animation overlay.
 *
 * The animation plays once (not continuous) and triggers the [onFireworksComplete]
 * callback when it finishes.
 *
 * @param animation The [AnimationType] to display.
 * @param modifier Modifier to be applied to the Lottie animation composable.
 * @param onFireworksComplete Callback invoked when the animation reaches 100% completion.
 */
@Composable
fun FireworksAnimation(
    animation: AnimationType,
    modifier: Modifier = Modifier,
    onFireworksComplete: () -> Unit,
) {
    // The composition is null until the raw resource loads, and nothing is drawn until then.
    val fireworksComposition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(
            animation.fileRes,
        ),
    )

    val fireworksProgress by animateLottieCompositionAsState(
        composition = fireworksComposition,
        isPlaying = true,
        restartOnPlay = true,
        iterations = 1, // Play only once
        speed = 1.0f,
    )

    // Detect when fireworks animation completes
    LaunchedEffect(fireworksProgress) {
        // With a single iteration the last value is exactly 1f, so this fires once. If the
        // composition never loads, progress stays at 0 and it never fires.
        if (fireworksProgress == 1f) {
            onFireworksComplete()
        }
    }

    // Display fireworks
    LottieAnimation(
        composition = fireworksComposition,
        progress = { fireworksProgress },
        modifier =
            modifier,
    )
}

/**
 * Renders the spinning wheel animation with different phases.
 *
 * Manages the animation sequence:
 * - IDLE: Shows the start animation at 0.5 progress
 * - START_PLAYING: Plays the start animation
 * - FINAL_PLAYING: Plays the final outcome animation
 * - FIREWORKS: Keeps playing the final outcome animation
 * - COMPLETED: Shows the final frame indefinitely
 *
 * Uses AnimatedContent for smooth transitions between phases.
 *
 * @param animationPhase Current phase of the animation sequence.
 * @param startAnimationRes Resource ID for the start animation.
 * @param finalAnimationRes Resource ID for the final outcome animation.
 * @param startAnimationDuration Progress at which the start animation ends.
 * @param onStartAnimationComplete Callback when the start animation finishes.
 * @param onOutcomeShown Callback when the final animation reaches 0.65 progress.
 * @param modifier Modifier to be applied to the animated content container.
 */
@Composable
fun LuckyDrawWheelAnimation(
    animationPhase: AnimationPhase,
    @androidx.annotation.RawRes startAnimationRes: Int,
    @androidx.annotation.RawRes finalAnimationRes: Int,
    startAnimationDuration: Float,
    onStartAnimationComplete: () -> Unit,
    onOutcomeShown: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Load animations
    val startComposition by rememberLottieComposition(
        spec = LottieCompositionSpec
            .RawRes(startAnimationRes),
    )

    // Both compositions load up front, so the outcome animation is ready when the phase moves past
    // START_PLAYING.
    val finalComposition by rememberLottieComposition(
        spec = LottieCompositionSpec
            .RawRes(finalAnimationRes),
    )

    // Start animation progress (plays from 0.5 to startAnimationDuration)
    val startProgress by animateLottieCompositionAsState(
        composition = startComposition,
        isPlaying = animationPhase == AnimationPhase.START_PLAYING,
        restartOnPlay = true,
        iterations = 1, // Play only once
        speed = 1.0f,
        clipSpec =
            LottieClipSpec.Progress(
                min = 0.5f,
                max = startAnimationDuration,
            ),
    )

    // Final animation progress
    val finalProgress by animateLottieCompositionAsState(
        composition = finalComposition,
        isPlaying = animationPhase == AnimationPhase.FINAL_PLAYING || animationPhase == AnimationPhase.FIREWORKS,
        restartOnPlay = true,
        iterations = 1, // Play only once
        speed = 1.0f,
    )

    // Detect when start animation completes
    LaunchedEffect(startProgress, animationPhase) {
        // Progress stops at the clip max, so reaching startAnimationDuration means the clip has
        // finished. The phase check keeps a leftover progress value from firing this outside
        // START_PLAYING.
        if (animationPhase == AnimationPhase.START_PLAYING && startProgress >= startAnimationDuration) {
            onStartAnimationComplete()
        }
    }

    // Detect when outcome is shown
    LaunchedEffect(finalProgress, animationPhase) {
        // This effect restarts on every progress change, so the callback may run on each frame at
        // or above 0.65 until the phase leaves FINAL_PLAYING.
        if (animationPhase == AnimationPhase.FINAL_PLAYING && finalProgress >= 0.65f) {
            onOutcomeShown()
        }
    }

    // During each 300 ms crossfade the outgoing and incoming phases are both drawn, each reading
    // the current progress.
    AnimatedContent(
        targetState = animationPhase,
        modifier = modifier,
        transitionSpec = {
            fadeIn(animationSpec = tween(300)) togetherWith
                fadeOut(animationSpec = tween(300))
        },
        label = "phase_transition",
    ) { phase ->
        when (phase) {
            // 0.5 equals the clip min, so going to START_PLAYING starts from this same frame.
            AnimationPhase.IDLE -> {
                // Show the start animation at 0.5 progress
                LottieAnimation(
                    composition = startComposition,
                    progress = { 0.5f },
                    modifier = Modifier,
                )
            }

            AnimationPhase.START_PLAYING -> {
                // Play start animation
                LottieAnimation(
                    composition = startComposition,
                    progress = { startProgress },
                    modifier = Modifier,
                )
            }

            // isPlaying stays true across FINAL_PLAYING and FIREWORKS, so the switch to FIREWORKS
            // neither pauses nor restarts the outcome animation.
            AnimationPhase.FINAL_PLAYING, AnimationPhase.FIREWORKS -> {
                // Play final outcome animation
                LottieAnimation(
                    composition = finalComposition,
                    progress = { finalProgress },
                    modifier = Modifier,
                )
            }

            // 1f is the end of the outcome animation, so this holds the frame FINAL_PLAYING stops
            // on.
            AnimationPhase.COMPLETED -> {
                // Show final frame of the animation
                LottieAnimation(
                    composition = finalComposition,
                    progress = { 1f },
                    modifier =
                        Modifier,
                )
            }
        }
    }
}

/**
 * Plays the success animation in an endless loop.
 *
 * @param animation The [AnimationType] to display.
 * @param modifier Modifier to be applied to the Lottie animation composable.
 */
@Composable
fun SuccessAnimation(
    animation: AnimationType,
    modifier: Modifier = Modifier,
) {
    val successComposition by rememberLottieComposition(
        spec =
            LottieCompositionSpec.RawRes(
                animation.fileRes,
            ),
    )

    // Int.MAX_VALUE is the value Lottie treats as repeating forever.
    val successProgress by animateLottieCompositionAsState(
        composition = successComposition,
        isPlaying = true,
        restartOnPlay = true,
        iterations = Int.MAX_VALUE, // Infinite animation
        speed = 1f,
    )

    // Display success animation
    LottieAnimation(
        composition = successComposition,
        progress = { successProgress },
        modifier =
            modifier,
    )
}
