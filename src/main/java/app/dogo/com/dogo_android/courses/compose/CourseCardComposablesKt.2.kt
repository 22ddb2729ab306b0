package app.dogo.com.dogo_android.courses.compose

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.EaseInOutExpo
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.rippleClickable
import kotlinx.coroutines.delay
import app.dogo.resources.DrawableRes

private val sizeAnimationSpec: TweenSpec<IntSize> = tween(durationMillis = 400)

private val expandTransition: EnterTransition = expandIn(animationSpec = sizeAnimationSpec)

private val shrinkTransition: ExitTransition = shrinkOut(animationSpec = sizeAnimationSpec)

private val floatAnimationSpec: FiniteAnimationSpec<Float> = tween(durationMillis = 400)

private val offsetAnimationSpec: TweenSpec<IntOffset> = tween(durationMillis = 400)

private val floatTweenSpec: TweenSpec<Float> = tween(durationMillis = 400)

@Composable
fun CourseCard(
    modifier: Modifier = Modifier,
    courseCardData: Course,
    onClick: (() -> Unit)?,
    onBookmarkClick: () -> Unit,
    onAnimationFinished: () -> Unit,
) {
    SimpleCard(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(15.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = colorFromHex(courseCardData.theme.backgroundColor),
            ),
    ) {
        courseCardContent(
            course = courseCardData,
            onBookmarkClick = onBookmarkClick,
            onAnimationFinished = onAnimationFinished,
        )
    }
}

@Composable
private fun TimelineBookmarkButton(
    modifier: Modifier = Modifier,
    isBookmarked: Boolean,
    enabled: Boolean,
    color: Color,
    onClick: () -> Unit,
    onAnimationFinished: () -> Unit,
) {
    // Seeded with the first value, so the effect's initial run skips the pulse and
    // onAnimationFinished; only later changes animate.
    var oldBookmark by remember { mutableStateOf(isBookmarked) }

    // Kept across key changes, so a restarted pulse continues from whatever scale the cancelled
    // one reached.
    val bookmarkSizeScale = remember { Animatable(1f) }

    // Pulse the icon once each time the bookmark state actually changes.
    LaunchedEffect(isBookmarked) {
        if (oldBookmark != isBookmarked) {
            oldBookmark = isBookmarked

            bookmarkSizeScale.animateTo(
                targetValue = 1.15f,
                animationSpec =
                    tween(
                        durationMillis = 400,
                        easing = EaseInOutExpo,
                    ),
            )
            // Holds the enlarged icon for 400 ms, making the whole pulse about 1200 ms before the
            // callback.
            delay(400)

            bookmarkSizeScale.animateTo(
                targetValue = 1f,
                animationSpec =
                    tween(
                        durationMillis = 400,
                        easing = J_2.m(),
                    ),
            )
            // Reached only if both steps finish; a new isBookmarked value or leaving composition
            // cancels the coroutine and skips this call.
            onAnimationFinished()
        }
    }

    Box(
        modifier =
            modifier
                .clip(RoundedCornerShape(15.dp))
                .rippleClickable(enabled = enabled, onClick = onClick)
                .padding(8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(if (isBookmarked) DrawableRes.bookmarkActive else DrawableRes.bookmarkInactive),
            contentDescription = null,
            modifier =
                Modifier
                    .scale(bookmarkSizeScale.value)
                    .size(24.dp),
            colorFilter = if (isBookmarked) null else ColorFilter.tint(color),
        )
    }
}

@Composable
private fun BookmarkButton(
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    isBookmarked: Boolean,
    enabled: Boolean,
    color: Color,
    onClick: () -> Unit,
) {
    Box(
        modifier =
            modifier
                .clip(RoundedCornerShape(15.dp))
                .rippleClickable(enabled = enabled, onClick = onClick)
                .padding(8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(if (isBookmarked) DrawableRes.bookmarkActive else DrawableRes.bookmarkInactive),
            contentDescription = null,
            modifier = iconModifier,
            colorFilter = if (isBookmarked) null else ColorFilter.tint(color),
        )
    }
}
