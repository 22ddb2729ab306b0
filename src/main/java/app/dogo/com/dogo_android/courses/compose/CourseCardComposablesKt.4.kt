package app.dogo.com.dogo_android.courses.compose

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.appTextStyle
import resources.Drawables
import theme.dimens

/**
 * Size, fade, offset and alpha specs all use 400 ms, so combined transitions finish together.
 */
private val sizeAnimationSpec = tween<IntSize>(400)
private val expandTransition = expandVertically(sizeAnimationSpec)
private val shrinkTransition = shrinkVertically(sizeAnimationSpec)
private val fadeAnimationSpec: FiniteAnimationSpec<Float> = tween(400)
private val offsetAnimationSpec = tween<IntOffset>(400)
private val alphaAnimationSpec = tween<Float>(400)
private val contentTransform: ContentTransform = ContentTransform(
    fadeIn(alphaAnimationSpec) + slideInVertically(offsetAnimationSpec),
    fadeOut(alphaAnimationSpec) + slideOutVertically(offsetAnimationSpec)
)

@Composable
fun TimelineCourseItem(
    modifier: Modifier = Modifier,
    timelineCourseData: TimelineCourseCardData,
    padding: Dp = MaterialTheme.dimens.itemSpacing,
    onBookmark: (String, Boolean) -> Unit,
    onAnimationFinished: (Boolean) -> Unit
) {

    val timelineCourseCardData = timelineCourseData.courseCardData
    val isBookmarked = timelineCourseCardData.isBookmarked
    val bookmarkOffset = MaterialTheme.dimens.bookmarkOffset
    // Fades the duration text in over 300 ms when bookmarked. At 0 it is invisible but still takes
    // up layout space, so the card height does not jump.
    val alpha by animateFloatAsState(
        targetValue = if (isBookmarked) 1f else 0f,
        animationSpec = tween(300),
        label = "duration alpha",
    )

    // The minimum intrinsic height gives the row a finite height taken from its content, so a
    // child that fills the height matches the card instead of growing unbounded.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
    ) {
        TimelineIndicator(isBookmarked = isBookmarked)
        Spacer(Modifier.width(MaterialTheme.dimens.itemSpacing))
        Column(
            modifier = Modifier
                .weight(1f),
        ) {
            // Later Box children draw on top, so the card covers the badge wherever they overlap
            // and only the offset part of the badge shows.
            Box {
                // Called by its full name so the ColumnScope overload is not picked
                androidx.compose.animation.AnimatedVisibility(
                    visible = isBookmarked,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .offset(x = (-8).dp, y = bookmarkOffset),
                    enter = fadeIn(tween(300)),
                    exit = fadeOut(tween(300)),
                ) {
                    // Tinted with the card background so the visible part of the badge reads as an
                    // extension of the card.
                    Image(
                        painter = painterResource(Drawables.bookmarkBadge),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.TopStart),
                        colorFilter = ColorFilter.tint(AppColors.cardBackground)
                    )
                }
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground)
                ) {
                    Column(modifier = Modifier.padding(MaterialTheme.dimens.cardPadding)) {
                        // Flips the flag on the shared data object before calling onBookmark, so
                        // the callback receives the new state, not the old one.
                        CourseCardDetails(
                            course = timelineCourseCardData,
                            onBookmarkClick = {
                                timelineCourseCardData.isBookmarked = !timelineCourseCardData.isBookmarked
                                onBookmark(
                                    timelineCourseCardData.id,
                                    timelineCourseCardData.isBookmarked
                                )
                            }
                        ) {
                            // Reports the flag as it stands once the card's own animation ends, so
                            // it reflects every click made up to that point.
                            onAnimationFinished(timelineCourseCardData.isBookmarked)
                        }
                        Column(modifier = Modifier.padding(top = MaterialTheme.dimens.contentTopPadding)) {
                            Text(
                                text = formatDuration(timelineCourseData.duration),
                                modifier = Modifier.alpha(alpha),
                                color = AppColors.durationColor,
                                style = appTextStyle(appTextStyle(MaterialTheme.typography.bodyLarge))
                            )
                            // Falls back to the description when the subtitle is null.
                            Text(
                                text = timelineCourseCardData.course.subtitle
                                    ?: timelineCourseCardData.course.description,
                                modifier = Modifier.padding(top = MaterialTheme.dimens.textSpacing),
                                color = AppColors.secondaryText,
                                style = appTextStyle(MaterialTheme.typography.headlineMedium)
                            )
                            // At most three tags are shown
                            val tags = timelineCourseCardData.course.tags.take(3)
                            // Skipped when there are no tags, so its top padding is not added to
                            // an empty area.
                            if (tags.isNotEmpty()) {
                                Column(
                                    modifier = Modifier.padding(top = MaterialTheme.dimens.tagsTopPadding),
                                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.textSpacing)
                                ) {
                                    tags.forEach { tag ->
                                        CourseTag(text = tag)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Gap below each item, which defaults to itemSpacing.
            Spacer(modifier = Modifier.height(padding))
        }
    }
}
