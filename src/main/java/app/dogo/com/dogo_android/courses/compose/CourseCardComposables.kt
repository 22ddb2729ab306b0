package app.dogo.com.dogo_android.courses.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.HexColorParser
import app.dogo.resources.DrawableRes
import sizes.getDimensions

@Composable
fun LibraryCard(
    modifier: Modifier = Modifier,
    courseCardData: Course,
    onCourseSelected: () -> Unit
){
    // Only the card itself selects the course; the inner content gets no-op handlers, so taps
    // meant for its own select and bookmark actions do nothing here.
    SimpleCard(onClick = onCourseSelected,
        modifier = modifier,
        shape = RoundedCornerShape(15.dp),
        colors = CardDefaults.cardColors(
            containerColor = colorFromHex(courseCardData.cardStyle.colorHex)
        )
    ){
        courseCardContent(
            courseCardData = courseCardData,
            onCourseSelected = {},
            onBookmarkClick = {}
        )
    }
}

/**
 * Progress bar shown with an animated slide and fading alpha.
 */
@Composable
fun AnimatedProgressBar(
    visible: Boolean,
    targetAlpha: Float,
    progress: Int,
    modifier: Modifier = Modifier
) {

    AnimatedVisibility(
        visible = visible,
        enter = bookmarkEnterTransition,
        exit = bookmarkExitTransition,
        label = "Progress bar slide animation"
    ) {
        // The fade animates on its own, so alpha can change while the bar stays shown; both it and
        // the slide run for 400 ms.
        val alpha by animateFloatAsState(
            targetValue = targetAlpha,
            label = "Description alpha animation",
            animationSpec = alphaSpec
        )
        CourseProgressBar(
            modifier = modifier.alpha(alpha),
            progress = progress
        )
    }
}

/**
 * Enter and exit share this one 400 ms tween, so showing and hiding take the same time.
 */
private val bookmarkTween: TweenSpec<androidx.compose.ui.unit.IntSize> = tween(
    durationMillis = 400
)

private val bookmarkEnterTransition =
    expandIn(
        animationSpec = bookmarkTween
    )

private val bookmarkExitTransition =
    shrinkOut(
        animationSpec = bookmarkTween
    )

private val bookmarkSpec: ContentTransform = bookmarkEnterTransition togetherWith bookmarkExitTransition

private fun parseColor(colorHex: String): Long {
    return HexColorParser.parseHexColorOrWhite(colorHex)
}

// Animation specs
private val alphaSpec: FiniteAnimationSpec<Float> = tween(durationMillis = 400)
private val progressSpec: TweenSpec<androidx.compose.ui.unit.IntOffset> = tween(durationMillis = 400)
private val floatSpec: TweenSpec<Float> = tween(
    durationMillis = 400
)


@Composable
private fun SimpleCard(
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    shape: Shape = CardDefaults.shape,
    colors: CardColors = CardDefaults.cardColors(),
    content: @Composable ColumnScope.() -> Unit
) {

    onClick?.let {
        Card(
            onClick = it,
            modifier = modifier,
            shape = shape,
            colors = colors,
            content = content
        )
        // Returning here stops a second, non-clickable card from also being drawn.
        return
    }

    // With no onClick this overload is used, so the card has no click handling or click feedback.
    Card(
        modifier = modifier,
        shape = shape,
        colors = colors,
        content = content
    )
}

@Composable
private fun BenefitItem(
    modifier: Modifier = Modifier,
    text: String
) {
    val typography = getDimensions(MaterialTheme)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(typography.itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(
                DrawableRes.ic_check
            ),
            contentDescription = null,
            tint = AppColors.forestGreen
        )
        Text(
            text = text,
            color = AppColors.midBlue,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Integer division drops the remainder, e.g. halve(5) is 2.
 */
private fun halve(value: Int) = value / 2

/**
 * This is (-value) / 2, and Int division truncates toward zero, so negativeHalve(5) is -2, the
 * same as -(5 / 2).
 */
private fun negativeHalve(value: Int) = -1 * value / 2
