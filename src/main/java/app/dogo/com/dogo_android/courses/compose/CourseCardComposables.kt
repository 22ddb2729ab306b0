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
import app.ui.sizes.getDimensions
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import theme.sizeFactory
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.List
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.IntSize
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.com.dogo_android.compose.DogoProgressBar
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import res.ColorIds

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


/**
 * Shared card base: course image, course info and the action row side by side.
 */
@Composable
private fun CourseCardBase(
    modifier: Modifier = Modifier,
    course: Course,
    onActionsClick: () -> Unit,
    onInfoClick: () -> Unit,
) {
    // One size drives both the row height and the image's square size, so the image always fills
    // the full card height (110.dp by 110.dp).
    val cardHeight = 110.dp
    // Set again by the info click, cleared by the action click.
    var isActive by remember { mutableStateOf(true) }
    val accentColor = parseColor(course.info.color)

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(cardHeight),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(course.info.imageUrl)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier.size(cardHeight),
            contentScale = ContentScale.FillBounds,
        )
        // Weight 1f gives the info column whatever width the image and the action row leave over.
        CourseCardInfo(
            Modifier
                .weight(1f)
                .padding(vertical = 12.dp)
                .align(Alignment.CenterVertically),
            800,
            course,
            accentColor,
            {
                onInfoClick()
                isActive = true
            },
        )
        CourseCardActions(
            Modifier
                .padding(end = 4.dp)
                .padding(vertical = 4.dp),
            course,
            isActive,
            accentColor,
            {
                onActionsClick()
                isActive = false
            },
        )
    }
}

@Composable
fun TimelineEndItem() {
    val endColor = AppColors.green
    val circleSize = MaterialTheme.sizeFactory.duoX6
    val circleBorder = MaterialTheme.sizeFactory.duoX4

    // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height, so the line's
    // fillMaxHeight tracks the card instead of the incoming constraint.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
    ) {
        Box(
            modifier = Modifier
                .width(circleBorder)
                .fillMaxHeight()
        ) {
            // Solid up to 70% of the height, then fading out.
            Box(
                modifier = Modifier
                    .width(circleSize)
                    .fillMaxHeight()
                    .align(Alignment.Center)
                    .background(
                        brush = Brush.verticalGradient(
                            0f to endColor,
                            0.7f to endColor,
                            1f to Color.Transparent,
                        )
                    )
            )
        }

        // Keeps the timeline line and the card apart.
        Spacer(modifier = Modifier.width(MaterialTheme.sizeFactory.smallGap))

        Card(
            modifier = Modifier.weight(1f),
            colors = CardDefaults.cardColors(containerColor = AppColors.green),
        ) {}
    }
}

@Composable
fun TimelineGradientCap(
    endItem: Boolean,
    weightFraction: Dp = MaterialTheme.sizeFactory.timelineStartSpacerHeightRatio,
) {
    val endColor = AppColors.green
    val circleSize = MaterialTheme.sizeFactory.duoX6
    val circleBorder = MaterialTheme.sizeFactory.duoX4

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(weightFraction)
    ) {
        Box(
            modifier = Modifier
                .width(circleBorder)
                .fillMaxHeight()
        ) {
            // An end cap fades in from transparent at the top to full color at the bottom, meeting
            // the item below; otherwise the line fades out downward.
            val colorStops = if (endItem) {
                arrayOf(0f to Color.Transparent, 1f to endColor)
            } else {
                arrayOf(0f to endColor, 1f to Color.Transparent)
            }
            // The spread operator passes the chosen stops to the vararg verticalGradient overload.
            Box(
                modifier = Modifier
                    .width(circleSize)
                    .fillMaxHeight()
                    .align(Alignment.Center)
                    .background(
                        brush = Brush.verticalGradient(*colorStops)
                    )
            )
        }
    }
}


@Composable
fun MiniBookmarkButton(
    showBookmark: Boolean,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    // Seeded from showBookmark only on first composition. Later changes to the parameter do not
    // reset it; only the click handlers below change it, so the icon can differ from showBookmark.
    var currentShowBookmark by remember { mutableStateOf(showBookmark) }
    var isInit by remember { mutableStateOf(false) }

    // The keys rebuild the lambda whenever showBookmark, enabled or onClick change, so a tap never
    // uses a stale value.
    val onClickAction = remember(currentShowBookmark, showBookmark, enabled, isInit, onClick) {
        {
            // The local icon flips before the enabled check, so a tap on a disabled button still
            // changes the icon without calling onClick.
            if (showBookmark) {
                currentShowBookmark = false
                isInit = true
            }
            if (enabled) {
                onClick()
            }
        }
    }

    val onLongClickAction = remember(currentShowBookmark, showBookmark, enabled, isInit, onLongClick) {
        {
            // This mirrors the tap handler: a long press switches the icon to Bookmark even when
            // disabled, and onLongClick runs only if enabled.
            if (!showBookmark) {
                currentShowBookmark = true
                isInit = true
            }
            if (enabled) {
                onLongClick()
            }
        }
    }

    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .clip(RoundedCornerShape(32.dp))
            .background(backgroundColor, RoundedCornerShape(32.dp)),
    ) {
        // The contentDescription follows the same flag as the icon, so screen readers announce the
        // icon that is currently shown.
        Icon(
            imageVector = if (currentShowBookmark) Icons.Default.Bookmark else Icons.Default.List,
            contentDescription = if (currentShowBookmark) "Add" else "To bookmarks",
            tint = if (enabled) {
                AppColors.white
            } else {
                AppColors.white.copy(alpha = 0.50f)
            },
            modifier = Modifier
                .padding(4.dp)
                .size(20.dp)
                .combinedClickable(
                    onClick = onClickAction,
                    onLongClick = onLongClickAction,
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                ),
        )
    }
}

@Composable
private fun TimelineIndicator(
    modifier: Modifier = Modifier,
    showBookmark: Boolean,
) {
    val indicatorColor = AppColors.white
    val dimens = MaterialTheme.getDimensions()
    val width = dimens.timelineWidth
    val height = dimens.timelineLineWidth
    val indent = dimens.timelineIndent

    Box(
        modifier = modifier
            .width(width)
            .fillMaxHeight()
            .graphicsLayer { clip = false },
    ) {
        // Vertical line running through the whole indicator
        Box(
            modifier = Modifier
                .width(height)
                .fillMaxHeight()
                .align(Alignment.Center)
                .background(SolidColor(indicatorColor)),
        )
        AnimatedVisibility(
            visible = showBookmark,
            enter = fadeIn(animationSpec = tween(durationMillis = 300)),
            exit = fadeOut(animationSpec = tween(durationMillis = 300)),
        ) {
            // The circle's diameter equals the indicator width, and it sits indent below the top.
            // Its border uses the same thickness as the vertical line.
            Box(
                modifier = Modifier
                    .padding(top = indent)
                    .size(width)
                    .clip(CircleShape)
                    .background(AppColors.indicatorBackground)
                    .border(MaterialTheme.getDimensions().timelineLineWidth, AppColors.white, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
            }
        }
    }
}

@Composable
private fun timelineBookmarkButton(
    enabled: Boolean,
    showBookmark: Boolean,
    color: Long,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    // Color(Long) reads the value as packed ARGB, so 0xFFFFFFFF gives opaque white.
    MiniBookmarkButton(
        showBookmark = showBookmark,
        enabled = enabled,
        modifier = modifier,
        onClick = onClick,
        onLongClick = onLongClick,
        backgroundColor = Color(color),
    )
}

@Composable
private fun CourseSection(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    statusTag: StatusTag? = null,
) {
    val dimens = MaterialTheme.getDimensions()
    Column(modifier = modifier) {
        CourseCardTitle(
            color = AppColors.white,
            title = title,
        )
        Spacer(Modifier.height(10.dp))
        CourseCardDescription(
            color = AppColors.white,
            text = description,
        )
        // The extra spacing is added only together with the status row, so a card without a tag
        // ends right after the description.
        if (statusTag != null) {
            Spacer(Modifier.height(dimens.sectionSpacing))
            CourseStatusRow(
                statusTag = statusTag,
            )
        }
    }
}

@Composable
private fun CourseCardTitle(
    title: String,
    color: Color,
) {
    Text(
        text = title,
        color = color,
        fontSize = dpToSp(14.dp),
        style = AppTextStyles.cardTitle.withHeavierFontWeight(),
    )
}

data class CourseCardDescription(
    val descriptionTag: String? = null,
    val currentDay: Int? = null,
    val description: String,
) {
    fun toDescription(): String {
        // A null field becomes an empty string, but both separating spaces stay. For example, tag
        // "Day", day 3 and "Walk" give "Day 3 Walk", while null tag and day give "  Walk".
        return "${descriptionTag ?: ""} ${currentDay ?: ""} $description"
    }

    companion object {
        val Default = CourseCardDescription(
            descriptionTag = "",
            currentDay = null,
            description = "",
        )
    }
}

@Composable
fun CourseProgressBar(
    modifier: Modifier = Modifier,
    progress: Int,
) {
    // progress is a percentage. It is divided by 100, so 50 becomes 0.5, and values outside 0..100
    // are passed on unclamped.
    DogoProgressBar(
        progress = { progress / 100F },
        modifier = modifier,
        color = colorResource(ColorIds.sunnyYellow),
        trackColor = colorResource(ColorIds.mintGreen),
        strokeCap = StrokeCap.Round,
    )
}
