/*
 * Shows a walk's point total as a pill-shaped badge whose characters animate one by one and which
 * reacts to streak state. PointDisplay draws the gradient pill with an icon and PointText, which
 * lays out one AnimatedChar for each entry in the state's characters. A second AnimatedContent,
 * centred over the pill's top edge, fades and scales StreakMultiplierBanner in or out when
 * isStreakActive flips. The border colour animates on its own from hasStreak. The transitions are
 * built once at file level and shared by every call.
 */
package app.dogo.com.dogo_android.feature.walk.points.presentation.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AppSpacer
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.resources.DrawableRes
import resources.ResourceIds

/**
 * Alternates two divider colours and is painted behind the pill whatever the streak state.
 */
private val streakColors = Brush.linearGradient(
    colors = listOf(
        AppColors.DividerColors.paleBlue,
        AppColors.DividerColors.faintYellow,
        AppColors.DividerColors.paleBlue,
        AppColors.DividerColors.faintYellow
    )
)

/**
 * New content slides in from a full width to the right while old content leaves to the left. clip
 * = false lets the moving glyphs draw outside the slot during the swap.
 */
private val charEnterTransition = ContentTransform(slideInHorizontally { it } + fadeIn(), slideOutHorizontally { -it } + fadeOut(), sizeTransform = SizeTransform(clip = false))
private val charAnimationSpec = tween<Float>(500)
/**
 * The banner enters growing from 60% of its size and leaves shrinking back to 60%, fading at the
 * same time over 500 ms.
 */
private val streakEnterTransition = fadeIn(charAnimationSpec) + scaleIn(charAnimationSpec, 0.6f) togetherWith fadeOut(charAnimationSpec) + scaleOut(charAnimationSpec, 0.6f)

@Composable
private fun AnimatedChar(
    character: PointDisplayState.Character, modifier: Modifier = Modifier,
) {
    // A transition runs whenever the new Character is not equal to the previous one, so each
    // position animates independently of its neighbours.
    AnimatedContent(
        character,
        modifier = modifier,
        transitionSpec = { charEnterTransition },
        label = "Animated char",
    ) {
        Text(
            text = it.char.toString(),
            style = MaterialTheme.typography.titleLarge,
            color = AppColors.textPrimary,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun PointDisplay(
    points: PointDisplayState, modifier: Modifier = Modifier
) {

    // An Int here is a percentage, so 100 rounds both ends fully into a pill.
    val shape = RoundedCornerShape(100)

    // Keyed on hasStreak, while the banner below follows isStreakActive, so the border and the
    // banner are driven by separate checks.
    val borderColor by animateColorAsState(
        targetValue = if (points.hasStreak()) AppColors.forestGreen else AppColors.white,
        label = "border color for points"
    )

    Box(
        modifier = modifier, contentAlignment = Alignment.TopStart
    ) {

        // The 20 dp top padding comes before the background and border, so the pill starts below a
        // gap that the TopCenter banner overlaps. The later padding insets the icon and digits
        // from the 4 dp border.
        Row(
            modifier = Modifier
                .padding(top = 20.dp)
                .background(brush = streakColors, shape = shape)
                .border(width = 4.dp, color = borderColor, shape = shape)
                .padding(horizontal = 30.dp, vertical = 16.dp)
                .align(Alignment.TopCenter),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Image(
                painter = painterResource(DrawableRes.points_icon),
                contentDescription = "",
                modifier = Modifier.size(40.dp),
                colorFilter = ColorFilter.tint(AppColors.steelBlue)
            )

            AppSpacer(width = 14.dp)

            PointText(points = points)
        }

        AnimatedContent(
            points.isStreakActive(),
            modifier = Modifier.align(Alignment.TopCenter),
            transitionSpec = { streakEnterTransition },
            label = "Streak multiplier appear animation",
        ) {
            // When false the content is empty, so the exit transition animates the banner away and
            // nothing replaces it.
            if (it) {
                StreakMultiplierBanner(Modifier)
            }
        }
    }
}

@Composable
private fun PointText(
    points: PointDisplayState, modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        points.characters.forEach {
            // IntrinsicSize.Min sizes each slot to its glyph's minimum intrinsic width, so the
            // characters pack tightly.
            AnimatedChar(it, Modifier.width(IntrinsicSize.Min))
        }
    }
}

@Composable
private fun StreakMultiplierBanner(
    modifier: Modifier = Modifier,
) {
    // The corners are rounded to 30% of the shorter side, which is less round than the pill's
    // 100%.
    val shape = RoundedCornerShape(percent = 30)
    Box(
        modifier = modifier
            .clip(shape)
            .background(AppColors.forestGreen)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = stringResource(ResourceIds.streak_multiplier_text),
            color = AppColors.white,
            style = MaterialTheme.typography.labelLarge.withHeavierFontWeight()
        )
    }
}
