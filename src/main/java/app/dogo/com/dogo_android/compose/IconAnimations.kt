/*
 * Wraps composable content in a centred Box and, when asked, makes it pulse forever by animating
 * its scale between 1 and a target factor. PulsatingIcon feeds a fixed 24 dp image, with an
 * optional tint, through that wrapper. When the pulse is off, the caller's modifier is used
 * unchanged.
 */
package app.dogo.com.dogo_android.compose

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

@Composable
fun PulsatingAnimationWrapper(
    modifier: Modifier = Modifier,
    scale: Float = 1.15f,
    repeatable: Boolean = false,
    durationMillis: Int = 250,
    content: @Composable () -> Unit
) {
    // The transition is remembered even when repeatable is false, but only the repeatable branch
    // attaches an animation to it.
    val infiniteTransition = rememberInfiniteTransition(label = "PulsatingIconTransition")

    val animatedModifier = if (repeatable) {
        // RepeatMode.Reverse runs the value 1 → scale → 1. With the defaults, that is 250 ms up to
        // 1.15 and 250 ms back, so one full pulse takes 500 ms.
        val pulseScale by infiniteTransition.animateFloat(
            initialValue = 1f,
            targetValue = scale,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = durationMillis, easing = FastOutSlowInEasing),
                repeatMode = RepeatMode.Reverse,
            ),
            label = "PulsatingIconAnimation",
        )
        // The scale goes after the caller's modifier, so it enlarges the whole Box as drawn
        // without changing its layout size.
        modifier.then(Modifier.scale(pulseScale))
    } else {
        modifier
    }

    Box(
        modifier = animatedModifier,
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

@Composable
fun PulsatingIcon(
    modifier: Modifier = Modifier,
    icon: Painter,
    repeatable: Boolean = false,
    durationMillis: Int = 250,
    tint: Color? = null
) {
    // The scale is not passed on, so icons always pulse to the default 1.15.
    PulsatingAnimationWrapper(
        modifier = modifier,
        repeatable = repeatable,
        durationMillis = durationMillis,
    ){
        // A null tint leaves the painter's own colours as they are.
        val colorFilter = tint?.let { ColorFilter.tint(it) }
        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = colorFilter,
        )
    }
}
