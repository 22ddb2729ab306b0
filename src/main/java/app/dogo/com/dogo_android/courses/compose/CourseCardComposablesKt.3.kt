package app.dogo.com.dogo_android.courses.compose

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.dogo.com.dogo_android.compose.ColorPalette
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import kotlinx.coroutines.delay
import theme.dimensions

@Composable
private fun CourseCardActions(
    modifier: Modifier = Modifier,
    courseCardData: CourseCardData,
    bookmarkEntryMode: Boolean,
    cardColor: Color,
    onBookmarkClick: () -> Unit,
) {
    // Seeded with the current value so the effect's first run, on entering composition, finds no
    // change and does not pulse.
    var oldBookmark by remember { mutableStateOf(courseCardData.isBookmarked) }
    // Remembered so the scale survives recomposition; 1f is normal size, and a restarted pulse
    // continues from whatever scale it had reached.
    val bookmarkSizeScale = remember { Animatable(1f) }

    // Briefly enlarges the bookmark button whenever the bookmark state changes.
    LaunchedEffect(courseCardData.isBookmarked) {
        // Only a real change of isBookmarked animates; the launch on first composition returns
        // here.
        if (oldBookmark == courseCardData.isBookmarked) return@LaunchedEffect

        // Recorded before animating: a new isBookmarked value cancels this run mid-pulse, and the
        // relaunched run compares against this updated value.
        oldBookmark = courseCardData.isBookmarked

        bookmarkSizeScale.animateTo(
            targetValue = 1.15f,
            animationSpec = tween(durationMillis = 400, easing = LinearOutSlowInEasing),
        )

        // Holds the enlarged size so the whole pulse lasts 400 + 400 + 400 = 1200 ms.
        delay(400)

        bookmarkSizeScale.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = 400, easing = FastOutLinearInEasing),
        )
    }

    // Full height lets the bookmark sit at the top and the progress indicator at the bottom edge;
    // both may show at once.
    Box(modifier = modifier.fillMaxHeight()) {
        if (courseCardData.showBookmark) {
            bookmarkButton(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .scale(bookmarkSizeScale.value),
                isBookmarked = courseCardData.isBookmarked,
                bookmarkEntryMode = bookmarkEntryMode,
                cardColor = cardColor,
                onClick = onBookmarkClick,
            )
        }
        if (courseCardData.showProgress) {
            progressIndicator(Modifier.align(Alignment.BottomCenter), cardColor)
        }
    }
}

/**
 * Typed IntSize because vertical expand and shrink animate the layout size.
 */
private val bookmarkTween: FiniteAnimationSpec<IntSize> = tween(durationMillis = 400)
private val bookmarkEnterTransition: EnterTransition = expandVertically(
    animationSpec = bookmarkTween,
)
private val bookmarkExitTransition: ExitTransition = shrinkVertically(
    animationSpec = bookmarkTween,
)
private val alphaSpec: AnimationSpec<Float> = tween(durationMillis = 400)
private val progressSpec: FiniteAnimationSpec<IntOffset> = tween(durationMillis = 400)
private val floatSpec: FiniteAnimationSpec<Float> = tween(durationMillis = 400)

@Composable
private fun TimelineCourseCard(
    modifier: Modifier = Modifier,
    course: CourseCardData,
    onEnrollClick: () -> Unit,
    onBookmarkClick: () -> Unit,
) {
    // Starts true; an enroll click sets it false and a bookmark click sets it back to true.
    var committedBookmarkState by remember { mutableStateOf(true) }
    // One value serves as both row height and image size, giving a square image that fills the
    // card height.
    val cardRadius = MaterialTheme.dimensions.courseImageSize
    val cardColor = parseColor(course.details.textColorHex)

    Card(
        modifier = modifier,
        shape = RoundedCornerShape(MaterialTheme.dimensions.cardCornerRadius),
        colors = CardDefaults.cardColors(
            containerColor = ColorPalette.resolve(course.details.backgroundColor),
        ),
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(cardRadius),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(course.details.imageUrl)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier.size(cardRadius),
                    contentScale = ContentScale.FillBounds,
                )

                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = MaterialTheme.dimensions.titleStartPadding)
                        .align(Alignment.CenterVertically),
                ) {
                    Text(
                        text = course.details.title,
                        color = cardColor,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }

                // Arguments are positional, so their order must match the parameters of
                // courseCardActions.
                courseCardActions(
                    Modifier.padding(end = MaterialTheme.dimensions.actionsEndPadding),
                    course.isBookmarked,
                    committedBookmarkState,
                    cardColor,
                    {
                        onEnrollClick()
                        committedBookmarkState = false
                    },
                    {
                        onBookmarkClick()
                        committedBookmarkState = true
                    },
                )
            }
        },
    )
}
