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
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseInOutExpo
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import app.dogo.com.dogo_android.compose.rippleClickable
import kotlinx.coroutines.delay
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.dogo.com.dogo_android.compose.ColorPalette
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import theme.dimensions
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.ui.draw.alpha
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.appTextStyle
import resources.Drawables
import theme.dimens
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf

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

/**
 * Size, fade, offset and alpha specs all use 400 ms, so combined transitions finish together.
 */
private val fadeAnimationSpec: FiniteAnimationSpec<Float> = tween(400)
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

@Composable
private fun CourseCardInfo(
        modifier: Modifier = Modifier,
        bookmarkAnimationDelay: Int,
        courseCardData: Course,
        color: Long,
        onAnimationFinished: () -> Unit
) {
    // Baseline that both effects compare incoming data against. Because remember has no keys,
    // these initial values come from the first composition only, and later changes arrive only
    // through the effects below.
    var currentAnimationValue by remember { mutableStateOf(courseCardData.duplicate()) }
    var description by remember { mutableStateOf(currentAnimationValue.description) }
    var cardStatus by
            remember {
                mutableStateOf(
                        currentAnimationValue.status,
                )
            }
    var progressPercent by remember { mutableIntStateOf((currentAnimationValue.progressPercent)) }

    var isStatusTagVisible by remember { mutableStateOf((currentAnimationValue.isStatusTagVisible)) }
    // Alpha starts in step with visibility, 1f or 0f, so a card that is already shown needs no
    // fade-in.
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
        // Must be computed before the baseline is replaced on the next line, or it would always be
        // false. On first launch the two values match, so nothing animates.
        val isChanged = currentAnimationValue.isBookmarked != courseCardData.isBookmarked
        currentAnimationValue = courseCardData.duplicate()

        if (isChanged) {
            var postPoneDescriptionAnimation = false

            // cardStatus still holds the status shown on screen, because each branch updates it
            // only partway through its animation.
            val previousStatus = cardStatus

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
            // The new status is not checked here: any bookmark change from COMPLETED or CERTIFIED
            // takes this branch.
            val isBecomingCertified =
                    previousStatus == Course.StatusTag.COMPLETED ||
                            previousStatus == Course.StatusTag.CERTIFIED
            // Read from the new data, since the baseline was already replaced.
            val keepsDescription = currentAnimationValue.keepsDescriptionWhenStopped

            delay(bookmarkAnimationDelay.toLong())
            if (isBecomingActive) {
                // Elements become visible while their alpha is still 0, then fade in after 800 ms.
                isStatusTagVisible = true
                isProgressBarVisible = true
                description = currentAnimationValue.description
                cardStatus = currentAnimationValue.status
                delay(800)
                statusTagAlpha = 1f
                progressBarAlpha = 1f
            } else if (isBecomingInactive) {
                val duration = 800L
                // Reverse order from activation: fade out first, then remove from layout once the
                // fade has had time to finish.
                statusTagAlpha = 0f
                progressBarAlpha = 0f
                delay(duration)
                description = currentAnimationValue.description
                cardStatus = currentAnimationValue.status
                isProgressBarVisible = false
                isStatusTagVisible = false
            } else if (isBecomingStopped) {
                if (!keepsDescription) {
                    descriptionTextAlpha = 0f
                } else {
                    // The description stays visible; the flag only skips hiding it below.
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
                isProgressBarVisible = true
                isDescriptionVisible = true
                cardStatus = currentAnimationValue.status
                description = currentAnimationValue.description
                delay(800)
                descriptionTextAlpha = 1f
                progressBarAlpha = 1f
            } else if (isBecomingCertified) {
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

            // Runs only after a real bookmark change. If the key changes mid-animation, the effect
            // is cancelled, so the remaining steps and this callback are skipped.
            onAnimationFinished()
        }
    }

    LaunchedEffect(courseCardData.progressPercent) {
        // Compared against the baseline, which only the bookmark effect replaces.
        if (currentAnimationValue.progressPercent != courseCardData.progressPercent) {
            progressPercent = courseCardData.progressPercent
            description = courseCardData.description
        }
    }

    // --- UI ---
    Column(modifier = modifier) {
        val lineSpacing = 4f
        AnimatedStatusTag(
                visible = isStatusTagVisible,
                alpha = statusTagAlpha,
                status = cardStatus,
                color = color,
                modifier = Modifier.padding(bottom = lineSpacing.dp)
        )
        // Course Title
        CourseCardTitle(title = courseCardData.details.title, color = color)

        // Animated Description Text
        AnimatedDescriptionText(
                modifier = Modifier.padding(top = lineSpacing.dp),
                visible = isDescriptionVisible,
                alpha = descriptionTextAlpha,
                text = description,
                color = color
        )

        AnimatedProgressBar(
                visible = isProgressBarVisible,
                alpha = progressBarAlpha,
                progress = progressPercent,
                modifier = Modifier.padding(top = lineSpacing.dp)
        )
    }
}
/**
 * All transitions last 400 ms. The 800 ms delays above are twice that.
 */
