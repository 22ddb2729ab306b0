/*
 * Shows the app's loading visuals: centred spinners, a click-blocking overlay, flat linear
 * progress bars and animated shimmer placeholders. The named variants delegate to
 * `LoadingIndicator`, `LoadingOverlay` and `SimpleProgress`. `rememberShimmerBrush` drives every
 * shimmer here and the image placeholder in Images.kt. Each call starts its own animation, so only
 * shapes that share one brush sweep together.
 */
package app.dogo.com.dogo_android.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

/** A centred spinner in the accent colour, shown while [isVisible]. */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier, isVisible: Boolean = true) {
    // Returns before emitting anything, so a hidden indicator takes up no space.
    if (!isVisible) return
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = DogoColors.accent)
    }
}

/**
 * Same as `LoadingIndicator`.
 */
@Composable
fun DogoLoadingIndicator(modifier: Modifier = Modifier, isVisible: Boolean = true) =
    LoadingIndicator(modifier, isVisible)

@Composable
fun CircularMediumProgressBar(modifier: Modifier = Modifier) {
    // `fillMaxSize` is added to the caller's modifier, so the 48dp spinner sits in the middle of
    // the whole parent.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.size(48.dp), color = DogoColors.accent)
    }
}

/**
 * A spinner over the content while [isLoading] (or [isVisible]); it takes the clicks so the
 * content underneath cannot be used meanwhile.
 */
@Composable
fun LoadingOverlay(
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    isVisible: Boolean = isLoading,
) {
    // `isVisible` defaults to `isLoading`, and either being true shows the overlay.
    // `ProgressOverlay` passes only `isVisible`, leaving `isLoading` false.
    AnimatedVisibility(visible = isLoading || isVisible, enter = fadeIn(), exit = fadeOut()) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .clickable(remember { MutableInteractionSource() }, indication = null) {},
            contentAlignment = Alignment.Center,
        ) {
            // Uses the default spinner size, unlike the 48dp one above.
            CircularProgressIndicator(color = DogoColors.accent)
        }
    }
}

/**
 * Shows exactly while `isVisible` is true.
 */
@Composable
fun ProgressOverlay(modifier: Modifier = Modifier, isVisible: Boolean) =
    LoadingOverlay(modifier = modifier, isVisible = isVisible)

@Composable
fun SimpleProgress(
    progress: () -> Float,
    modifier: Modifier = Modifier,
    color: Color = DogoColors.accent,
    trackColor: Color = DogoColors.divider,
    strokeCap: StrokeCap = StrokeCap.Round,
) {
    // A zero gap and an empty stop indicator make the bar one continuous track with no dot at its
    // end. `progress` is a lambda, so it is read when drawing rather than during composition.
    LinearProgressIndicator(
        progress = progress,
        modifier = modifier,
        color = color,
        trackColor = trackColor,
        strokeCap = strokeCap,
        gapSize = 0.dp,
        drawStopIndicator = {},
    )
}

/**
 * Its defaults are the Material linear colours, not the accent and divider colours
 * `SimpleProgress` defaults to.
 */
@Composable
fun DogoProgressBar(
    progress: () -> Float,
    modifier: Modifier = Modifier,
    color: Color = ProgressIndicatorDefaults.linearColor,
    trackColor: Color = ProgressIndicatorDefaults.linearTrackColor,
    strokeCap: StrokeCap = StrokeCap.Round,
) = SimpleProgress(progress, modifier, color, trackColor, strokeCap)

/**
 * Identical to `DogoProgressBar`.
 */
@Composable
fun DogoLinearProgressIndicator(
    progress: () -> Float,
    modifier: Modifier = Modifier,
    color: Color = ProgressIndicatorDefaults.linearColor,
    trackColor: Color = ProgressIndicatorDefaults.linearTrackColor,
    strokeCap: StrokeCap = StrokeCap.Round,
) = SimpleProgress(progress, modifier, color, trackColor, strokeCap)

/** A light sweep across grey, for content still loading. */
@Composable
fun rememberShimmerBrush(): Brush {
    // `offset` runs from 0 to 1000 px over one second, then jumps back to 0.
    val transition = rememberInfiniteTransition(label = "Shimmer")
    val offset by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1000), RepeatMode.Restart),
        label = "ShimmerOffset",
    )
    // The band runs diagonally from (offset−300, offset−300) to (offset, offset). At offset 500 it
    // spans (200,200) to (500,500). Grey ends beyond the band come from the edge colours, which
    // are both E4E4E4.
    return Brush.linearGradient(
        colors = listOf(Color(0xFFE4E4E4), Color(0xFFF5F5F5), Color(0xFFE4E4E4)),
        start = Offset(offset - 300f, offset - 300f),
        end = Offset(offset, offset),
    )
}

/** A rounded-square shimmer in place of an image being made, shown while [isVisible]. */
@Composable
fun SquircleShimmerBox(modifier: Modifier = Modifier, isVisible: Boolean = true) {
    // Returns early, so a hidden shimmer leaves no space.
    if (!isVisible) return
    // The integer 28 is a percent, so the corners follow the box size. No size is set here; the
    // caller's modifier must give one.
    Box(modifier.clip(RoundedCornerShape(28)).background(rememberShimmerBrush()))
}

/** A card-shaped shimmer standing for an item not loaded yet, [content] drawn over its image and text lines under it if [showText]. */
@Composable
fun PlaceholderCard(
    modifier: Modifier = Modifier,
    imageAspectRatio: Float = 1f,
    showText: Boolean = false,
    content: @Composable () -> Unit = {},
) {
    // One brush for both shapes, so the image and the text line shimmer in step.
    val brush = rememberShimmerBrush()
    Column(modifier) {
        // Height follows the width through `imageAspectRatio`. For example, 2f on a 300dp-wide
        // card gives a 150dp image.
        Box(
            Modifier
                .fillMaxWidth()
                .aspectRatio(imageAspectRatio)
                .clip(RoundedCornerShape(16.dp))
                .background(brush),
        ) {
            // `content` is drawn inside the image box, on top of the shimmer.
            content()
        }
        if (showText) {
            Box(
                Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(0.7f)
                    .height(16.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(brush),
            )
        }
    }
}
