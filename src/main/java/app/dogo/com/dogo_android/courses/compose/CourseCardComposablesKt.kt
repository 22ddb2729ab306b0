package app.dogo.com.dogo_android.courses.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.HexColorParser
import app.dogo.resources.DrawableRes
import resources.StringRes

/**
 * Enter and exit share this tween so both slides last 400 ms.
 */
private val bookmarkTween: TweenSpec<IntSize> = tween(
    400
)
private val bookmarkEnterTransition: EnterTransition = expandIn(
    bookmarkTween
)
private val bookmarkExitTransition: ExitTransition = shrinkOut(
    bookmarkTween
)
private val alphaSpec: FiniteAnimationSpec<Float> = tween(
    400
)
private val progressSpec: TweenSpec<IntOffset> = tween(
    400
)
private val floatSpec: TweenSpec<Float> = tween(
    400
)
/**
 * The new content slides in and fades in while the old content slides out and fades out, all over
 * 400 ms. SizeTransform(false) leaves the content unclipped while the size animates.
 */
private val bookmarkSpec: ContentTransform = ContentTransform(
    slideInVertically(
        progressSpec
    ) { slideInOffset(it) }.plus(
        fadeIn(
            floatSpec
        )
    ),
    slideOutVertically(
        progressSpec
    ) { slideOutOffset(it) }.plus(
        fadeOut(
            floatSpec
        )
    ),
    0f,
    SizeTransform(
        false
    )
)

@Composable
fun DashboardCard(
    modifier: Modifier = Modifier,
    courseCardData: Course,
    onCourseSelected: () -> Unit
) {
    // The card gets an 8 dp bottom padding so the tinted backdrop behind it stays visible below
    // it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Backdrop tinted with the course colour behind the card
        Image(
            painter = painterResource(DrawableRes.card_backdrop),
            contentDescription = null,
            modifier = Modifier.align(
                Alignment.BottomCenter
            ),
            colorFilter = ColorFilter.tint(
                HexColorParser.parseHexColor(
                    courseCardData.colors.backgroundColorHex
                )
            )
        )
        // On the dashboard only selecting the course reacts. The bookmark and details clicks do
        // nothing here.
        courseCard(
            modifier = Modifier.padding(
                bottom = 8.dp
            ),
            course = courseCardData,
            onCourseSelected = onCourseSelected,
            onBookmarkClick = {},
            onDetailsClick = {}
        )
    }
}

@Composable
private fun AnimatedCardDescription(
    modifier: Modifier = Modifier,
    visible: Boolean,
    alpha: Float,
    description: Course.DescriptionText,
    color: Color
) {
    // The slide runs only when visible changes. The alpha animates on its own, and a new
    // description swaps text through bookmarkSpec.
    AnimatedVisibility(
        visible = visible,
        enter = bookmarkEnterTransition,
        exit = bookmarkExitTransition,
        label = "Description slide animation",
        content = {
            val alphaValue by animateFloatAsState(
                targetValue = alpha,
                animationSpec = alphaSpec,
                label = "Description alpha animation"
            )
            AnimatedContent(
                targetState = description,
                transitionSpec = { bookmarkSpec },
                label = "Text change animation",
                content = {
                    AnimatedCardDescriptionContent(
                        modifier = modifier,
                        alpha = alphaValue,
                        color = color
                    )
                }
            )
        }
    )
}

@Composable
private fun getDurationString(duration: Int?): String {
    return stringResource(
        when (duration) {
            // Only 7, 14 and 30 have their own strings. Null and any other value fall back to
            // duration_other.
            7 -> StringRes.duration_7_days
            14 -> StringRes.duration_14_days
            30 -> StringRes.duration_30_days
            else -> StringRes.duration_other
        }
    )
}

@Composable
private fun dpToSp(dp: Dp): TextUnit {
    // toSp divides by the user's font scale, so 12.dp at a font scale of 1.5 gives 8.sp and the
    // text keeps its dp size.
    val density = LocalDensity.current
    return with(density) {
        dp.toSp()
    }
}

@Composable
private fun InfoButton(
    modifier: Modifier = Modifier,
    color: Color
) {
    Box(
        modifier = modifier.padding(
            8.dp
        ),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(DrawableRes.ic_info),
            contentDescription = null,
            colorFilter = ColorFilter.tint(
                color
            )
        )
    }
}

/**
 * parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws IllegalArgumentException on an
 * unparseable string.
 */
private fun colorFromHex(colorHex: String): Color {
    return Color(
        android.graphics.Color.parseColor(
            colorHex
        )
    )
}

@Composable
private fun AnimatedCardStatusTag(
    visible: Boolean,
    alpha: Float,
    statusTag: Course.StatusTag,
    statusTagColor: Color,
    modifier: Modifier = Modifier
) {
    // This uses the same slide, alpha and swap timings as the description, so both move together.
    AnimatedVisibility(
        visible = visible,
        enter = bookmarkEnterTransition,
        exit = bookmarkExitTransition,
        label = "Status tag slide animation",
        content = {
            val alphaValue by animateFloatAsState(
                targetValue = alpha,
                animationSpec = alphaSpec,
                label = "Status tag alpha animation"
            )
            AnimatedContent(
                targetState = statusTag,
                transitionSpec = { bookmarkSpec },
                label = "Status change animation",
                content = {
                    AnimatedCardStatusTagContent(
                        statusTagColor = statusTagColor,
                        modifier = modifier,
                        alpha = alphaValue
                    )
                }
            )
        }
    )
}
