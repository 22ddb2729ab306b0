package app.dogo.com.dogo_android.courses.compose

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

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
private val bookmarkTween = tween<IntSize>(400)
private val alphaSpec: FiniteAnimationSpec<Float> = tween(400)
private val progressSpec = tween<IntOffset>(400)
private val floatSpec = tween<Float>(400)
private lateinit var bookmarkSpec: ContentTransform
private val bookmarkEnterTransition = expandVertically(bookmarkTween)
private val bookmarkExitTransition = shrinkVertically(bookmarkTween)
