/*
 * Builds the Jetpack Compose course cards used in the library, on the dashboard and on a course
 * timeline, along with timeline connector pieces and bookmark buttons. CourseCard, LibraryCard and
 * DashboardCard all wrap CourseCardBase, which lays out the course image, CourseCardInfo and
 * CourseCardActions in one row. A bookmark click goes through CourseCardActions to the caller,
 * which changes the course's isBookmarked. CourseCardInfo then plays a timed sequence that swaps
 * the status, description and progress rows, and reports back so that CourseCardBase can re-enable
 * the bookmark button. Most expand, shrink, slide and fade effects use 400 ms tweens declared as
 * file-level values.
 */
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
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.TextUnit
import resources.StringRes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseInOutExpo
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.draw.scale
import app.dogo.com.dogo_android.compose.rippleClickable
import kotlinx.coroutines.delay
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.shrinkVertically
import app.dogo.com.dogo_android.compose.ColorPalette
import theme.dimensions
import androidx.compose.foundation.layout.offset
import app.dogo.com.dogo_android.compose.appTextStyle
import resources.Drawables
import theme.dimens
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf

/**
 * Course card for the library list. A click anywhere on the card calls onCourseSelected. The
 * bookmark and info callbacks passed down are no-ops, so those events only change the card's own
 * local state.
 */
@Composable
fun LibraryCard(
    modifier: Modifier = Modifier,
    courseCardData: Course,
    onCourseSelected: () -> Unit
){
    // A non-null onClick makes SimpleCard pick the clickable Card overload. The container colour
    // comes from colorFromHex, which throws for any hex string that
    // android.graphics.Color.parseColor cannot read.
    SimpleCard(onClick = onCourseSelected,
        modifier = modifier,
        shape = RoundedCornerShape(15.dp),
        colors = CardDefaults.cardColors(
            containerColor = colorFromHex(courseCardData.details.backgroundColorHex)
        )
    ){
        // CourseCardBase still toggles its own enabled flag for the bookmark button, even though
        // both callbacks here do nothing.
        CourseCardBase(
            course = courseCardData,
            onActionsClick = {},
            onInfoClick = {}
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

    // Visibility drives a 400 ms expand or shrink (bookmarkTween), and targetAlpha drives a
    // separate fade. A caller can therefore expand the bar while it is still invisible and fade it
    // in later.
    AnimatedVisibility(
        visible = visible,
        enter = bookmarkEnterTransition,
        exit = bookmarkExitTransition,
        label = "Progress bar slide animation"
    ) {
        // This state is created inside the animated content, so each time the bar re-enters, it
        // starts at the current targetAlpha rather than animating from an earlier value.
        // CourseCardInfo relies on this: it shows the bar with alpha 0 first and raises the target
        // afterwards.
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
 * Size tween shared by the expand and shrink transitions below; its IntSize type matches what
 * expandIn and shrinkOut animate.
 */
private val bookmarkTween: TweenSpec<androidx.compose.ui.unit.IntSize> = tween(
    durationMillis = 400
)

/**
 * Grows content from zero size to full size over 400 ms; used for the progress bar, description
 * and status tag rows.
 */
private val bookmarkEnterTransition =
    expandIn(
        animationSpec = bookmarkTween
    )

/**
 * Shrinks content to zero size over 400 ms, the reverse of bookmarkEnterTransition.
 */
private val bookmarkExitTransition =
    shrinkOut(
        animationSpec = bookmarkTween
    )


/**
 * Resolves an optional hex string through HexColorParser; the result is used as the text and
 * accent colour of a card.
 */
private fun parseColor(colorHex: String?): Color {
    return HexColorParser.parseHexColorOrWhite(colorHex)
}

// Animation specs
private val alphaSpec: FiniteAnimationSpec<Float> = tween(durationMillis = 400)
/**
 * Offset tween that drives the vertical slides in bookmarkSpec.
 */
private val progressSpec: TweenSpec<androidx.compose.ui.unit.IntOffset> = tween(durationMillis = 400)
/**
 * Float tween that drives the fades paired with those slides in bookmarkSpec.
 */
private val floatSpec: TweenSpec<Float> = tween(
    durationMillis = 400
)


/**
 * Card that is clickable only when onClick is non-null. With null, it renders the plain Card
 * overload, so no click handling is attached.
 */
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
        // Returns here so that the non-clickable Card below is not composed as a second card.
        return
    }

    Card(
        modifier = modifier,
        shape = shape,
        colors = colors,
        content = content
    )
}

/**
 * One benefit line: a check icon tinted forestGreen, followed by the text, spaced by itemSpacing
 * and centred vertically.
 */
@Composable
private fun BenefitItem(
    modifier: Modifier = Modifier,
    text: String
) {
    // This holds the dimensions object despite the name typography; only its itemSpacing is read.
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
 * Integer half, truncated toward zero, so 25 gives 12. It is the start offset of incoming content,
 * which therefore slides up from half its height below.
 */
private fun halve(value: Int) = value / 2

/**
 * Multiplies first and then divides, so 25 gives -25 / 2 = -12. Outgoing content therefore leaves
 * upward by half its height.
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
    // Fixed row height; the image is drawn as a square of the same size.
    val cardHeight = 110.dp
    // Set again by the info click, cleared by the action click.
    var isActive by remember { mutableStateOf(true) }
    // Accent colour read from textColorHex, shared by the info column text and the bookmark tint.
    val accentColor = parseColor(course.details.textColorHex)

    // Places the image, the info column and the actions left to right with 8 dp gaps. The info
    // column takes all the width the other two leave.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(cardHeight),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Loads the course image with a crossfade and stretches it to fill the square, ignoring
        // its aspect ratio.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(course.details.imageUrl)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier.size(cardHeight),
            contentScale = ContentScale.FillBounds,
        )
        // The second argument, 800, is bookmarkAnimationDelay: the info column waits that many
        // milliseconds after a bookmark change before starting its row transitions.
        CourseCardInfo(
            Modifier
                .weight(1f)
                .padding(vertical = 12.dp)
                .align(Alignment.CenterVertically),
            800,
            course,
            accentColor,
            {
                // Runs only when CourseCardInfo completes its bookmark sequence. The button is
                // therefore re-enabled only after the rows have settled. A sequence cancelled by a
                // second quick change never reaches this point.
                onInfoClick()
                isActive = true
            },
        )
        // isActive is passed as the button's enabled flag. From the click that clears it until the
        // info column's callback, further bookmark clicks are ignored.
        CourseCardActions(
            Modifier
                .padding(end = 4.dp)
                .padding(vertical = 4.dp),
            course,
            isActive,
            accentColor,
            {
                // The caller is told first so that it can update the course's isBookmarked. That
                // value is the key that starts CourseCardInfo's sequence.
                onActionsClick()
                isActive = false
            },
        )
    }
}

/**
 * Last piece of a timeline: a green line segment beside an empty green card, with the line fading
 * to transparent near the bottom.
 */
@Composable
fun TimelineEndItem() {
    val endColor = AppColors.green
    val circleSize = MaterialTheme.sizeFactory.duoX6
    val circleBorder = MaterialTheme.sizeFactory.duoX4

    // Min intrinsic height makes fillMaxHeight on the line column resolve to the card's height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
    ) {
        // The outer box is duoX4 wide, and the centred inner strip inside it is duoX6 wide; both
        // sizes come from sizeFactory.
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

        // Gap of sizeFactory.smallGap between the line and the card.
        Spacer(modifier = Modifier.width(MaterialTheme.sizeFactory.smallGap))

        // The card takes the remaining width. Its content is empty, so its height is the Card's
        // own minimum.
        Card(
            modifier = Modifier.weight(1f),
            colors = CardDefaults.cardColors(containerColor = AppColors.green),
        ) {}
    }
}

/**
 * Short gradient strip for the start or end of a timeline line. Its height is weightFraction,
 * which is a Dp despite the name.
 */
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
            // For endItem, the strip fades in from transparent at the top to green at the bottom.
            // Otherwise it starts green and fades out downward.
            val colorStops = if (endItem) {
                arrayOf(0f to Color.Transparent, 1f to endColor)
            } else {
                arrayOf(0f to endColor, 1f to Color.Transparent)
            }
            // The spread operator passes each pair in the array as a separate colour stop to
            // verticalGradient.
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


/**
 * Small pill holding a bookmark icon or a list icon. A tap asks to hide the bookmark and a long
 * press asks to show it; the callbacks fire only when enabled is true.
 */
@Composable
fun MiniBookmarkButton(
    showBookmark: Boolean,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    // Local copy of showBookmark that decides which icon is drawn. remember initialises it only
    // once, so a later change to the showBookmark argument alone does not switch the icon; only
    // the tap handlers below do.
    var currentShowBookmark by remember { mutableStateOf(showBookmark) }
    var isInit by remember { mutableStateOf(false) }

    // The keys rebuild the lambda whenever a captured value changes. A tap while showBookmark is
    // true switches the icon to the list icon even when enabled is false; only the onClick call is
    // gated.
    val onClickAction = remember(currentShowBookmark, showBookmark, enabled, isInit, onClick) {
        {
            if (showBookmark) {
                currentShowBookmark = false
                isInit = true
            }
            if (enabled) {
                onClick()
            }
        }
    }

    // Mirror of the tap handler: a long press while showBookmark is false switches the icon to the
    // bookmark, then calls onLongClick if enabled.
    val onLongClickAction = remember(currentShowBookmark, showBookmark, enabled, isInit, onLongClick) {
        {
            if (!showBookmark) {
                currentShowBookmark = true
                isInit = true
            }
            if (enabled) {
                onLongClick()
            }
        }
    }

    // Clipping to the same 32 dp rounded shape as the background keeps the pill outline.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .clip(RoundedCornerShape(32.dp))
            .background(backgroundColor, RoundedCornerShape(32.dp)),
    ) {
        // The icon is drawn in white at half alpha when disabled. The click handler is attached
        // with indication set to null, so presses show no ripple.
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

/**
 * Vertical white timeline line with a circle marker that fades in and out over 300 ms as
 * showBookmark changes.
 */
@Composable
private fun TimelineIndicator(
    modifier: Modifier = Modifier,
    showBookmark: Boolean,
) {
    val indicatorColor = AppColors.white
    // timelineWidth sets both the box width and the marker diameter. timelineLineWidth sets the
    // thickness of both the line and the marker border; here it is held in a value named height.
    val dimens = MaterialTheme.getDimensions()
    val width = dimens.timelineWidth
    val height = dimens.timelineLineWidth
    val indent = dimens.timelineIndent

    // clip = false on the graphics layer lets drawing extend past the box's bounds.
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
        // The marker is as wide as the box, so it sits centred over the line, timelineIndent below
        // the top.
        AnimatedVisibility(
            visible = showBookmark,
            enter = fadeIn(animationSpec = tween(durationMillis = 300)),
            exit = fadeOut(animationSpec = tween(durationMillis = 300)),
        ) {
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

/**
 * Adapts MiniBookmarkButton to a packed colour. Color(Long) reads the low 32 bits as ARGB, so
 * 0xFF000000 gives opaque black.
 */
@Composable
private fun timelineBookmarkButton(
    enabled: Boolean,
    showBookmark: Boolean,
    color: Long,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    MiniBookmarkButton(
        showBookmark = showBookmark,
        enabled = enabled,
        modifier = modifier,
        onClick = onClick,
        onLongClick = onLongClick,
        backgroundColor = Color(color),
    )
}

/**
 * Title, description and an optional status tag, all in white, stacked in a column.
 */
@Composable
private fun CourseSection(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    statusTag: Course.StatusTag? = null,
) {
    val dimens = MaterialTheme.getDimensions()
    Column(modifier = modifier) {
        CourseCardTitle(
            color = AppColors.white,
            title = title,
        )
        Spacer(Modifier.height(10.dp))
        Text(
            color = AppColors.white,
            text = description,
        )
        // When a tag is given, it appears at once with visible true and alpha 1, so no expand or
        // fade runs on first display.
        if (statusTag != null) {
            Spacer(Modifier.height(dimens.sectionSpacing))
            AnimatedCardStatusTag(
                visible = true,
                alpha = 1f,
                statusTag = statusTag,
                statusTagColor = AppColors.white,
            )
        }
    }
}

/**
 * Card title in the heavier weight of the cardTitle style.
 */
@Composable
private fun CourseCardTitle(
    title: String,
    color: Color,
) {
    // The size goes through dpToSp(14.dp), so the rendered height stays 14 dp whatever the system
    // font scale.
    Text(
        text = title,
        color = color,
        fontSize = dpToSp(14.dp),
        style = AppTextStyles.cardTitle.withHeavierFontWeight(),
    )
}

/**
 * Parts of a description line: an optional tag, an optional day number and the main text.
 */
data class CourseCardDescription(
    val descriptionTag: String? = null,
    val currentDay: Int? = null,
    val description: String,
) {
    /**
     * Joins the three parts with single spaces. Nulls become nothing but their spaces stay. For
     * example, tag null, day 5 and text "Walk" give " 5 Walk", while tag "Day", day 3 and text
     * "Sit" give "Day 3 Sit".
     */
    fun toDescription(): String {
        return "${descriptionTag ?: ""} ${currentDay ?: ""} $description"
    }

    companion object {
        /**
         * Baseline instance with a blank tag and text and no day.
         */
        val Default = CourseCardDescription(
            descriptionTag = "",
            currentDay = null,
            description = "",
        )
    }
}

/**
 * Rounded progress bar that takes a whole-number percentage and uses the sunnyYellow and mintGreen
 * colour resources.
 */
@Composable
fun CourseProgressBar(
    modifier: Modifier = Modifier,
    progress: Int,
) {
    // The percentage is divided by 100F for DogoProgressBar, so 45 becomes 0.45.
    DogoProgressBar(
        progress = { progress / 100F },
        modifier = modifier,
        color = colorResource(ColorIds.sunnyYellow),
        trackColor = colorResource(ColorIds.mintGreen),
        strokeCap = StrokeCap.Round,
    )
}


/**
 * Transition for text swaps in AnimatedContent. The new text slides up from half its height below
 * while fading in, and the old text moves up by half its height while fading out, all over 400 ms.
 * SizeTransform(false) turns off clipping while the container resizes, so the sliding text is not
 * cut off.
 */
private val bookmarkSpec: ContentTransform = ContentTransform(
    slideInVertically(
        progressSpec
    ) { halve(it) }.plus(
        fadeIn(
            floatSpec
        )
    ),
    slideOutVertically(
        progressSpec
    ) { negativeHalve(it) }.plus(
        fadeOut(
            floatSpec
        )
    ),
    0f,
    SizeTransform(
        false
    )
)

/**
 * Dashboard version of the course card. The card sits over a backdrop image tinted with the
 * course's background colour, and the bookmark and info callbacks are no-ops.
 */
@Composable
fun DashboardCard(
    modifier: Modifier = Modifier,
    courseCardData: Course,
    onCourseSelected: () -> Unit
) {
    // The backdrop is aligned to the bottom, and the card has 8 dp of bottom padding, so a strip
    // of backdrop is left uncovered below the card. The tint is parsed with
    // HexColorParser.parseHexColor, while the card itself uses colorFromHex on the same
    // backgroundColorHex.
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
                    courseCardData.details.backgroundColorHex
                )
            )
        )
        // onCourseSelected is non-null, so the whole card is clickable.
        CourseCard(
            modifier = Modifier.padding(
                bottom = 8.dp
            ),
            courseCardData = courseCardData,
            onClick = onCourseSelected,
            onBookmarkClick = {},
            onAnimationFinished = {}
        )
    }
}

/**
 * Description row with three layered animations: AnimatedVisibility expands or shrinks it, a
 * separate alpha fades it, and AnimatedContent slides between old and new description values using
 * bookmarkSpec.
 */
@Composable
private fun AnimatedCardDescription(
    modifier: Modifier = Modifier,
    visible: Boolean,
    alpha: Float,
    description: Course.DescriptionText,
    color: Color
) {
    // The alpha state is passed on as the State object, not its current value. AnimatedContent
    // starts a slide only when the new description differs from the old one by equals.
    AnimatedVisibility(
        visible = visible,
        enter = bookmarkEnterTransition,
        exit = bookmarkExitTransition,
        label = "Description slide animation",
        content = {
            val alphaValue = animateFloatAsState(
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
                        textColor = color
                    ).run { renderDescription(it) }
                }
            )
        }
    )
}

/**
 * Maps a course length in days to a string resource. 7, 14 and 30 each have their own string; null
 * or any other number, such as 21, falls to duration_other.
 */
@Composable
private fun getDurationString(duration: Int?): String {
    return stringResource(
        when (duration) {
            7 -> StringRes.duration_7_days
            14 -> StringRes.duration_14_days
            30 -> StringRes.duration_30_days
            else -> StringRes.duration_other
        }
    )
}

/**
 * Converts through the current Density. Density.toSp divides by the font scale, so with fontScale
 * 1.3 a 14 dp value becomes about 10.8 sp, which renders back at 14 dp.
 */
@Composable
private fun dpToSp(dp: Dp): TextUnit {
    val density = LocalDensity.current
    return with(density) {
        dp.toSp()
    }
}

/**
 * Info icon tinted with the given colour, inset by 8 dp inside its box.
 */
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
 * Parses with android.graphics.Color.parseColor, which accepts forms such as #RRGGBB and #AARRGGBB
 * and throws IllegalArgumentException for anything else.
 */
private fun colorFromHex(colorHex: String): Color {
    return Color(
        android.graphics.Color.parseColor(
            colorHex
        )
    )
}

/**
 * Same three-layer structure as AnimatedCardDescription, applied to the status tag: expand or
 * shrink on visible, a fade on alpha, and a bookmarkSpec slide whenever the tag value changes.
 */
@Composable
private fun AnimatedCardStatusTag(
    visible: Boolean,
    alpha: Float,
    statusTag: Course.StatusTag,
    statusTagColor: Color,
    modifier: Modifier = Modifier
) {
    AnimatedVisibility(
        visible = visible,
        enter = bookmarkEnterTransition,
        exit = bookmarkExitTransition,
        label = "Status tag slide animation",
        content = {
            val alphaValue = animateFloatAsState(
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
                        textColor = statusTagColor,
                        modifier = modifier,
                        alpha = alphaValue
                    ).run { renderStatusTag(it) }
                }
            )
        }
    )
}


/**
 * A second set of 400 ms specs, covering size, expand and shrink, float and offset animations.
 */
private val sizeAnimationSpec: TweenSpec<IntSize> = tween(durationMillis = 400)

/**
 * Expands from zero size using sizeAnimationSpec.
 */
private val expandTransition: EnterTransition = expandIn(animationSpec = sizeAnimationSpec)

/**
 * Shrinks to zero size using sizeAnimationSpec.
 */
private val shrinkTransition: ExitTransition = shrinkOut(animationSpec = sizeAnimationSpec)

private val floatAnimationSpec: FiniteAnimationSpec<Float> = tween(durationMillis = 400)

/**
 * Offset tween that drives the slides in contentTransform below.
 */
private val offsetAnimationSpec: TweenSpec<IntOffset> = tween(durationMillis = 400)

private val floatTweenSpec: TweenSpec<Float> = tween(durationMillis = 400)

/**
 * General course card, clickable only when onClick is non-null. The bookmark button reports to
 * onBookmarkClick, and onAnimationFinished runs once CourseCardInfo completes its bookmark
 * sequence.
 */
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
                containerColor = colorFromHex(courseCardData.details.backgroundColorHex),
            ),
    ) {
        CourseCardBase(
            course = courseCardData,
            onActionsClick = onBookmarkClick,
            onInfoClick = onAnimationFinished,
        )
    }
}

/**
 * Bookmark button that pulses its icon when isBookmarked changes and calls onAnimationFinished
 * when the pulse ends.
 */
@Composable
private fun TimelineBookmarkButton(
    modifier: Modifier = Modifier,
    isBookmarked: Boolean,
    enabled: Boolean,
    color: Color,
    onClick: () -> Unit,
    onAnimationFinished: () -> Unit,
) {
    // Last bookmark value the effect has handled. It starts equal to isBookmarked, so the first
    // composition does not pulse.
    var oldBookmark by remember { mutableStateOf(isBookmarked) }

    val bookmarkSizeScale = remember { Animatable(1f) }

    // Pulse the icon once each time the bookmark state actually changes.
    LaunchedEffect(isBookmarked) {
        // Each change restarts the effect, and a cancelled run has already updated oldBookmark. A
        // quick true, false, true sequence therefore still pulses for the last change, starting
        // from whatever scale the cancelled run had reached. Only a run that completes calls
        // onAnimationFinished.
        if (oldBookmark != isBookmarked) {
            oldBookmark = isBookmarked

            // The pulse grows to 1.15 over 400 ms, holds for 400 ms, then shrinks back to 1 over
            // 400 ms, so onAnimationFinished fires about 1.2 s after the change.
            bookmarkSizeScale.animateTo(
                targetValue = 1.15f,
                animationSpec =
                    tween(
                        durationMillis = 400,
                        easing = EaseInOutExpo,
                    ),
            )
            delay(400)

            bookmarkSizeScale.animateTo(
                targetValue = 1f,
                animationSpec =
                    tween(
                        durationMillis = 400,
                        easing = FastOutLinearInEasing,
                    ),
            )
            onAnimationFinished()
        }
    }

    // Clipping before the click modifier rounds the ripple. The 8 dp padding after it lies inside
    // the click area, enlarging the touch target around the 24 dp icon.
    Box(
        modifier =
            modifier
                .clip(RoundedCornerShape(15.dp))
                .rippleClickable(enabled = enabled, onClick = onClick)
                .padding(8.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The active drawable keeps its own colours; only the inactive one is tinted with the card
        // colour.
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

/**
 * Bookmark button without its own animation; any scaling comes from the caller's modifier, and
 * enabled is passed to rippleClickable.
 */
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

/**
 * Right-hand column of a card: the bookmark button at the top when showBookmark is true, and the
 * progress bar at the bottom when showProgress is true. The button pulses whenever isBookmarked
 * changes.
 */
@Composable
private fun CourseCardActions(
    modifier: Modifier = Modifier,
    courseCardData: Course,
    bookmarkEntryMode: Boolean,
    cardColor: Color,
    onBookmarkClick: () -> Unit,
) {
    // Last bookmark value the pulse has handled; it is equal on first composition, so nothing
    // pulses when the card first appears.
    var oldBookmark by remember { mutableStateOf(courseCardData.isBookmarked) }
    val bookmarkSizeScale = remember { Animatable(1f) }

    // Briefly enlarges the bookmark button whenever the bookmark state changes.
    LaunchedEffect(courseCardData.isBookmarked) {
        // Returns early when nothing changed, which also covers the effect's first run.
        if (oldBookmark == courseCardData.isBookmarked) return@LaunchedEffect

        oldBookmark = courseCardData.isBookmarked

        // Grows to 1.15 over 400 ms, holds for 400 ms, then shrinks back. Unlike
        // TimelineBookmarkButton, it reports nothing when done.
        bookmarkSizeScale.animateTo(
            targetValue = 1.15f,
            animationSpec = tween(durationMillis = 400, easing = LinearOutSlowInEasing),
        )

        delay(400)

        bookmarkSizeScale.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = 400, easing = FastOutLinearInEasing),
        )
    }

    // fillMaxHeight gives both children the full row height, so TopCenter and BottomCenter place
    // them at opposite ends.
    Box(modifier = modifier.fillMaxHeight()) {
        if (courseCardData.showBookmark) {
            // The scale is applied to the outer modifier, so the whole button, padding included,
            // grows during the pulse. bookmarkEntryMode becomes the enabled flag.
            BookmarkButton(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .scale(bookmarkSizeScale.value),
                isBookmarked = courseCardData.isBookmarked,
                enabled = bookmarkEntryMode,
                color = cardColor,
                onClick = onBookmarkClick,
            )
        }
        if (courseCardData.showProgress) {
            // As wide as the bookmark button above it (24 dp icon, 8 dp padding each side), so the
            // info column beside it keeps its width.
            CourseProgressBar(Modifier.align(Alignment.BottomCenter).width(40.dp), courseCardData.progressPercent)
        }
    }
}


/**
 * Compact card with the image, the title and the action column in one row, coloured through
 * ColorPalette.resolve.
 */
@Composable
private fun TimelineCourseCard(
    modifier: Modifier = Modifier,
    course: Course,
    onEnrollClick: () -> Unit,
    onBookmarkClick: () -> Unit,
) {
    // Passed to CourseCardActions as bookmarkEntryMode. It starts true, and the click handler sets
    // it to true after forwarding the click.
    var committedBookmarkState by remember { mutableStateOf(true) }
    // courseImageSize is used as both the row height and the image size.
    val cardRadius = MaterialTheme.dimensions.courseImageSize
    val cardColor = parseColor(course.details.textColorHex)

    Card(
        modifier = modifier,
        shape = RoundedCornerShape(MaterialTheme.dimensions.cardCornerRadius),
        colors = CardDefaults.cardColors(
            containerColor = ColorPalette.resolve(course.details.backgroundColorHex),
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

                // Arguments in order: modifier, course, enabled flag, tint colour and click
                // handler.
                CourseCardActions(
                    Modifier.padding(end = MaterialTheme.dimensions.actionsEndPadding),
                    course,
                    committedBookmarkState,
                    cardColor,
                    {
                        onBookmarkClick()
                        committedBookmarkState = true
                    },
                )
            }
        },
    )
}

/**
 * Float tween of 400 ms.
 */
private val fadeAnimationSpec: FiniteAnimationSpec<Float> = tween(400)
/**
 * Float tween of 400 ms that drives the fades in contentTransform.
 */
private val alphaAnimationSpec = tween<Float>(400)
/**
 * Enter fades in while sliding with slideInVertically's default offset, from half its height
 * above. Exit fades out while moving up by half its height. Both run over 400 ms.
 */
private val contentTransform: ContentTransform = ContentTransform(
    fadeIn(alphaAnimationSpec) + slideInVertically(offsetAnimationSpec),
    fadeOut(alphaAnimationSpec) + slideOutVertically(offsetAnimationSpec)
)

/**
 * One timeline entry: an indicator line on the left, then a card holding the course row, duration
 * text, description and up to three benefit tags, plus a badge while the course is bookmarked. A
 * bookmark click flips isBookmarked on the course object and reports the id and new value to
 * onBookmark. onAnimationFinished later receives the value in effect when the info column's
 * sequence ends.
 */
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
    // The duration text fades fully in when bookmarked and fully out when not, over 300 ms. It
    // keeps its space while hidden because only its alpha changes.
    val alpha by animateFloatAsState(
        targetValue = if (isBookmarked) 1f else 0f,
        animationSpec = tween(300),
        label = "duration alpha",
    )

    // Min intrinsic height lets the indicator's fillMaxHeight span the whole card column,
    // including the trailing spacer.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
    ) {
        TimelineIndicator(showBookmark = isBookmarked)
        Spacer(Modifier.width(MaterialTheme.dimens.itemSpacing))
        Column(
            modifier = Modifier
                .weight(1f),
        ) {
            // The badge is composed before the card, so the card draws over any overlap. The badge
            // is shifted 8 dp left and bookmarkOffset down.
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
                    // Tinted with cardBackground so that it matches the card's colour.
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
                        // The trailing lambda after this call is CourseCardBase's onInfoClick.
                        CourseCardBase(
                            course = timelineCourseCardData,
                            onActionsClick = {
                                timelineCourseCardData.isBookmarked = !timelineCourseCardData.isBookmarked
                                onBookmark(
                                    timelineCourseCardData.id,
                                    timelineCourseCardData.isBookmarked
                                )
                            }
                        ) {
                            // Runs after CourseCardInfo's sequence and reads isBookmarked at that
                            // moment, not the value from when the click happened.
                            onAnimationFinished(timelineCourseCardData.isBookmarked)
                        }
                        Column(modifier = Modifier.padding(top = MaterialTheme.dimens.contentTopPadding)) {
                            // Shows the duration text for durationDays, faded by the alpha
                            // animated above.
                            Text(
                                text = getDurationString(timelineCourseData.durationDays),
                                modifier = Modifier.alpha(alpha),
                                color = AppColors.durationColor,
                                style = appTextStyle(appTextStyle(MaterialTheme.typography.bodyLarge))
                            )
                            // introDescription takes precedence; the full description is shown
                            // only when it is null.
                            Text(
                                text = timelineCourseCardData.course.introDescription
                                    ?: timelineCourseCardData.course.description,
                                modifier = Modifier.padding(top = MaterialTheme.dimens.textSpacing),
                                color = AppColors.secondaryText,
                                style = appTextStyle(MaterialTheme.typography.headlineMedium)
                            )
                            // At most three tags are shown
                            val tags = timelineCourseCardData.course.tags.take(3)
                            // With no tags, neither the tag column nor its top padding is added.
                            if (tags.isNotEmpty()) {
                                Column(
                                    modifier = Modifier.padding(top = MaterialTheme.dimens.tagsTopPadding),
                                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.textSpacing)
                                ) {
                                    tags.forEach { tag ->
                                        BenefitItem(text = tag)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The spacer is part of the row's height, so the indicator line continues through the
            // gap to the next entry.
            Spacer(modifier = Modifier.height(padding))
        }
    }
}

/**
 * Shows the status tag, title, description and progress bar from local state rather than directly
 * from courseCardData, so that a bookmark change can be played as a timed sequence. Each row has a
 * visibility flag, animated as a 400 ms expand or shrink, and an alpha, animated as a 400 ms fade.
 * The effect decides which of the two changes first.
 */
@Composable
private fun CourseCardInfo(
        modifier: Modifier = Modifier,
        bookmarkAnimationDelay: Int,
        courseCardData: Course,
        color: Color,
        onAnimationFinished: () -> Unit
) {
    // Copy of the course as of the last effect run. Comparing its isBookmarked with the incoming
    // value tells whether the bookmark really changed.
    var currentAnimationValue by remember { mutableStateOf(courseCardData.copy()) }
    // Description on screen. It changes only inside the effects below, not on every recomposition.
    var description by remember { mutableStateOf(currentAnimationValue.description) }
    // Status on screen, which the effect also treats as the previous status.
    var cardStatus by
            remember {
                mutableStateOf(
                        currentAnimationValue.status,
                )
            }
    // Percentage on screen, kept in step by the second effect.
    var progressPercent by remember { mutableIntStateOf((currentAnimationValue.progressPercent)) }

    var isStatusTagVisible by remember { mutableStateOf((currentAnimationValue.isStatusTagVisible)) }
    // Alphas start at 1 for rows that are visible at first and 0 for hidden rows. A hidden row
    // that later expands therefore stays transparent until its alpha is raised.
    var statusTagAlpha by remember { mutableFloatStateOf(if (isStatusTagVisible) 1f else 0f) }
    var isProgressBarVisible by remember { mutableStateOf(currentAnimationValue.isProgressBarVisible) }
    var progressBarAlpha by
            remember { mutableFloatStateOf(if (isProgressBarVisible) 1f else 0f) }
    var isDescriptionVisible by remember { mutableStateOf(currentAnimationValue.isDescriptionVisible) }
    var descriptionTextAlpha by
            remember {
                mutableFloatStateOf(
                        if (isDescriptionVisible) 1f else 0f,
                )
            }

    // --- ANIMATION EFFECT ---
    // This effect runs whenever the card's bookmark state changes.
    LaunchedEffect(courseCardData.isBookmarked) {
        // On the first run the copy matches the incoming course, so nothing animates and
        // onAnimationFinished is not called.
        val isChanged = currentAnimationValue.isBookmarked != courseCardData.isBookmarked
        // Updated before any delay. If a new change cancels this run, the next run compares
        // against this copy.
        currentAnimationValue = courseCardData.copy()

        if (isChanged) {
            var postPoneDescriptionAnimation = false

            val previousStatus = cardStatus

            // The transition is chosen from the status currently on screen and the incoming
            // status. Other pairs, such as NOT_STARTED to STOPPED, change nothing on screen but
            // still reach onAnimationFinished.
            val isBecomingActive =
                    previousStatus == Course.StatusTag.NOT_STARTED &&
                            courseCardData.status == Course.StatusTag.ACTIVE
            val isBecomingInactive =
                    previousStatus == Course.StatusTag.ACTIVE &&
                            courseCardData.status == Course.StatusTag.NOT_STARTED
            val isBecomingStopped =
                    previousStatus == Course.StatusTag.ACTIVE &&
                            courseCardData.status == Course.StatusTag.STOPPED
            val isBecomingResumed =
                    previousStatus == Course.StatusTag.STOPPED &&
                            courseCardData.status == Course.StatusTag.ACTIVE
            // Covers any move out of COMPLETED or CERTIFIED, whatever the new status. This check
            // cannot overlap the ACTIVE and NOT_STARTED checks above, because those test other
            // previous statuses.
            val isBecomingCertified =
                    previousStatus == Course.StatusTag.COMPLETED ||
                            previousStatus == Course.StatusTag.CERTIFIED
            val keepsDescription = currentAnimationValue.keepsDescriptionWhenStopped

            // CourseCardBase passes 800 ms here, giving the bookmark pulse time to run first.
            delay(bookmarkAnimationDelay.toLong())
            // Showing the rows: expand them while their alpha is still 0 and swap the texts, then
            // fade them in after 800 ms. The callback fires right after the alpha change, while
            // the 400 ms fade is still running.
            if (isBecomingActive) {
                isStatusTagVisible = true
                isProgressBarVisible = true
                description = currentAnimationValue.description
                cardStatus = currentAnimationValue.status
                delay(800)
                statusTagAlpha = 1f
                progressBarAlpha = 1f
            } else if (isBecomingInactive) {
                // Hiding the rows runs the other way round: fade out, wait 800 ms, then swap the
                // texts and collapse. The tag and bar are therefore already invisible when they
                // shrink.
                val duration = 800L
                statusTagAlpha = 0f
                progressBarAlpha = 0f
                delay(duration)
                description = currentAnimationValue.description
                cardStatus = currentAnimationValue.status
                isProgressBarVisible = false
                isStatusTagVisible = false
            } else if (isBecomingStopped) {
                // A kept description stays visible and only swaps its text. Otherwise it fades now
                // and collapses after the wait, together with the progress bar.
                if (!keepsDescription) {
                    descriptionTextAlpha = 0f
                } else {
                    postPoneDescriptionAnimation = true
                }

                val duration = 800L
                progressBarAlpha = 0f
                delay(duration)
                cardStatus = currentAnimationValue.status
                description = currentAnimationValue.description
                isProgressBarVisible = false
                if (!postPoneDescriptionAnimation) {
                    isDescriptionVisible = false
                }
            } else if (isBecomingResumed) {
                // Resuming mirrors stopping: the bar and description expand first with the new
                // texts, then fade in after 800 ms.
                isProgressBarVisible = true
                isDescriptionVisible = true
                cardStatus = currentAnimationValue.status
                description = currentAnimationValue.description
                delay(800)
                descriptionTextAlpha = 1f
                progressBarAlpha = 1f
            } else if (isBecomingCertified) {
                // Leaving COMPLETED or CERTIFIED: unbookmarking fades the bar out and collapses it
                // after 800 ms, while bookmarking expands the bar first and fades it in after 800
                // ms.
                if (!courseCardData.isBookmarked) {
                    progressBarAlpha = 0f
                    delay(800)
                    isProgressBarVisible = false
                    description = currentAnimationValue.description
                } else {
                    description = currentAnimationValue.description
                    isProgressBarVisible = true
                    delay(800)
                    progressBarAlpha = 1f
                }
            }

            // Called once per completed sequence; CourseCardBase uses it to re-enable the bookmark
            // button.
            onAnimationFinished()
        }
    }

    // Progress changes apply at once, without the bookmark delay. The description is refreshed at
    // the same time and slides through AnimatedContent when its value differs.
    LaunchedEffect(courseCardData.progressPercent) {
        // Compared against the progress currently shown.
        if (progressPercent != courseCardData.progressPercent) {
            progressPercent = courseCardData.progressPercent
            description = courseCardData.description
        }
    }

    // --- UI ---
    Column(modifier = modifier) {
        // 4 dp gap between rows, applied as the tag's bottom padding and as top padding on the
        // description and the bar.
        val lineSpacing = 4f
        AnimatedCardStatusTag(
                visible = isStatusTagVisible,
                alpha = statusTagAlpha,
                statusTag = cardStatus,
                statusTagColor = color,
                modifier = Modifier.padding(bottom = lineSpacing.dp)
        )
        // Course Title
        CourseCardTitle(title = courseCardData.details.title, color = color)

        // Animated Description Text
        AnimatedCardDescription(
                modifier = Modifier.padding(top = lineSpacing.dp),
                visible = isDescriptionVisible,
                alpha = descriptionTextAlpha,
                description = description,
                color = color
        )

        AnimatedProgressBar(
                visible = isProgressBarVisible,
                targetAlpha = progressBarAlpha,
                progress = progressPercent,
                modifier = Modifier.padding(top = lineSpacing.dp)
        )
    }
}
