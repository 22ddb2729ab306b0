package app.dogo.com.dogo_android.courses.dashboard.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.com.dogo_android.compose.HexColorParser
import app.dogo.com.dogo_android.compose.rippleClickable
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.courses.compose.CourseProgressBar
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dogo.resources.DrawableRes

/**
 * Calculates the progress of a list item transition based on its scroll position and size.
 *
 * The progress represents how far a course list item has scrolled beyond a threshold point, and
 * it's used to fade in the sticky header.
 *
 * @param size The height/size of the list item in pixels
 * @param offset The current scroll offset of the item (negative means scrolled up/past threshold)
 * @param triggerThreshold Fraction along the item where transition should start (0.0 - 1.0)
 * @param finishThreshold Fraction along the item where transition should complete (0.0 - 1.0)
 * @return Float value between 0.0 and 1.0 representing transition progress:
 * - 0.0 = Not yet reached trigger threshold (item fully visible)
 * - 0.0-1.0 = Item between thresholds (transition animating)
 * - 1.0 = Item past finish threshold (transition complete)
 */
private fun calculateThresholdProgress(
    size: Int,
    offset: Int,
    triggerThreshold: Float,
    finishThreshold: Float,
): Float {
  // Get the absolute positive value of the scroll offset
  val absScrollOffset: Int = abs(offset)

  // Calculate the scroll position where animation should start (e.g., 65% down the item)
  val animationStartThresholdScroll: Float = size.toFloat() * triggerThreshold

  // Calculate the scroll position where animation should be complete (e.g., 85% down the item)
  val animationEndThresholdScroll: Float = size.toFloat() * finishThreshold

  // Calculate the total scroll range we're animating over
  val animationRange: Float = animationEndThresholdScroll - animationStartThresholdScroll

  // Worked example: size 400, trigger 0.65 and finish 0.85 give start 260, end 340 and range 80.
  // An offset of -300 gives 1 - (80 - 40) / 80 = 0.5, which is simply (300 - 260) / 80. If both
  // thresholds are equal, the middle branch can never match, so there is no division by a zero
  // range.
  return when {
    // Item has scrolled past the animation end point - fully transitioned
    absScrollOffset > animationEndThresholdScroll -> 1f
    // Item is in the animation range - calculate how far through the animation
    absScrollOffset > animationStartThresholdScroll ->
        1 -
            ((animationRange -
                (absScrollOffset.toFloat() - animationStartThresholdScroll)) / animationRange)
    // Item hasn't reached animation start point yet
    else -> 0f
  }
}

/**
 * Animates the value to a target value, and optionally animates it back to a reverse value after
 * a delay.
 *
 * @param targetValue The target value to animate to
 * @param reverseToValue If provided, animate back to this value after a 1200ms pause
 */
private suspend fun Animatable<Float, AnimationVector1D>.animate(
    targetValue: Float,
    reverseToValue: Float?,
) {
  // A null reverse value means a one-way move over 1800ms. The pulse takes 300 + 1200 + 300 =
  // 1800ms, so the percent counter and the pulse finish together.
  if (reverseToValue == null) {
    // Simple animation without return
    animateTo(targetValue, animationTween(1800))
    return
  }

  // Animate to target, delay, then animate back
  animateTo(targetValue, animationTween(300))
  delay(1200)
  animateTo(reverseToValue, animationTween(300))
}

private fun animationTween(duration: Int): TweenSpec<Float> =
    TweenSpec(durationMillis = duration, easing = androidx.compose.animation.core.FastOutSlowInEasing)

@Composable
fun CourseStickyHeader(
    modifier: Modifier = Modifier,
    layoutSpec: DashboardLayout,
    scrollState: LazyListState,
    data: StickyCourseHeaderData?,
    onClick: () -> Unit,
    animationDelay: Int,
) {
  if (data == null || !data.isVisible) {
    return
  }

  // The remember has no keys, so the derived state keeps reading the layoutSpec and scrollState
  // seen on the first composition.
  val stickyHeaderProgress: State<Float> = remember {
    // Calculate progress of sticky header based on scroll state
    derivedStateOf { computeStickyProgress(layoutSpec, scrollState) }
  }

  val showSticky = remember { derivedStateOf { stickyHeaderProgress.value > 0f } }

  // At zero progress nothing is composed, so the hidden header takes no space and catches no
  // clicks.
  if (!showSticky.value) return

  val stickyModifier =
      modifier.height(44.dp).fillMaxWidth().alpha(stickyHeaderProgress.value).rippleClickable(onClick = onClick)

  // A zIndex of 1 draws the header above siblings at the default zIndex of 0.
  StickyHeader(modifier = stickyModifier.zIndex(1f), data, animationDelay)
}

private fun computeStickyProgress(layoutSpec: DashboardLayout, scrollState: LazyListState): Float {
  val courseListIndex: Int = layoutSpec.getCourseListIndex()
  return when {
    // Before the course list item is reached the header stays hidden. Once a later item is first
    // visible, the course list has scrolled past and the header is fully shown.
    scrollState.firstVisibleItemIndex < courseListIndex -> 0f
    scrollState.firstVisibleItemIndex != courseListIndex -> 1f
    else ->
        // Get the currently visible list item at the course list index
        // This is what we're measuring scroll position against
        scrollState.layoutInfo.visibleItemsInfo.firstOrNull().let {
          val headerProgress: Float =
              when (it) {
                null -> 0f
                else ->
                    calculateThresholdProgress(
                        it.size,
                        it.offset,
                        0.65f,
                        0.85f,
                    )
              }

          headerProgress
        }
  }
}

@Composable
private fun StickyHeader(modifier: Modifier, data: StickyCourseHeaderData, animationDelay: Int) {
  // This is seeded with the current percent, so the effect's first run finds them equal and
  // nothing animates when the header first appears. Only later changes to the percent animate.
  var oldProgress by remember { mutableIntStateOf(data.courseProgressPercent) }
  val originalProgressBarHeight = 4f
  val progressBarHeight = remember { Animatable(originalProgressBarHeight) }
  // Measured width of the header, updated on layout
  var headerMaxWidth by remember { mutableFloatStateOf(0f) }
  val originalRowWidth = 150f
  val progressSectionWidth = remember { Animatable(originalRowWidth) }
  val alphaAnimation = remember { Animatable(1f) }
  val courseProgressPercent = remember { Animatable(data.courseProgressPercent.toFloat()) }
  val originalProgressTextSize = 14.sp.value
  val progressTextSize = remember { Animatable(originalProgressTextSize) }
  val haptic = LocalHapticFeedback.current
  val density = LocalDensity.current

  // Animate progress value and dimensions
  LaunchedEffect(data.courseProgressPercent) {
    if (oldProgress == data.courseProgressPercent) {
      return@LaunchedEffect
    }
    oldProgress = data.courseProgressPercent

    // Wait before starting the animations
    delay(animationDelay.toLong())

    // Run the animations in parallel

    launch {
      // The width pulses out toward the measured header width, then returns to 150.
      progressSectionWidth.animate(
          headerMaxWidth,
          originalRowWidth,
      )
    }

    launch {
      progressBarHeight.animate(
          10f,
          originalProgressBarHeight,
      )
    }

    launch {
      // The course name fades out while the progress section is widened and fades back when it
      // shrinks.
      alphaAnimation.animate(
          0f,
          1f,
      )
    }

    launch {
      progressTextSize.animate(
          18f,
          originalProgressTextSize,
      )
    }

    // Only the percent keeps its new value; every other animation returns to its original.
    launch {
      courseProgressPercent.animate(
          data.courseProgressPercent.toFloat(),
          null,
      )
    }
  }

  // Trigger haptic feedback when progress value changes
  LaunchedEffect(courseProgressPercent.value.toInt()) {
      // This effect is keyed on the whole-number part of the animated percent, so it reruns once
      // per step. Going from 40 to 45 vibrates at 41 through 44 but not at 45, where it equals the
      // target. On first show the values already match, so nothing vibrates.
      if (courseProgressPercent.value.toInt() != data.courseProgressPercent) {
          haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
      }
  }

  Surface(
      modifier =
          modifier.clip(RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 16.dp, bottomStart = 16.dp))
              .onGloballyPositioned { coordinates -> headerMaxWidth = with(density) { coordinates.size.width.toDp().value } },
      color = HexColorParser.parseHexColor(data.hexColor),
      contentColor = HexColorParser.parseHexColorOrWhite(data.textColorHex),
  ) {
    Box(modifier = Modifier.padding(horizontal = 16.dp)) {
      CourseProgressSection(
          modifier = Modifier.align(Alignment.CenterStart),
          sectionWidth = progressSectionWidth.value.dp,
          barHeight = progressBarHeight.value.dp,
          textSize = progressTextSize.value.sp,
          progress = courseProgressPercent.value.toInt(),
      )

      // This box is limited to the right half of the header, and its text ellipsizes to one line
      // inside it.
      Box(
          modifier =
              Modifier.align(Alignment.CenterEnd)
                  .alpha(alphaAnimation.value)
                  .fillMaxWidth(0.5F),
      ) {
        CourseNameSection(
            modifier =
                Modifier.align(Alignment.CenterEnd),
            courseName = data.courseName,
        )
      }
    }
  }
}

@Composable
private fun CourseNameSection(modifier: Modifier, courseName: String) {
  Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
    Text(
        text = courseName,
        modifier = Modifier.weight(1f),
        textAlign = TextAlign.End,
        overflow = TextOverflow.Ellipsis,
        style = AppTextStyles.sectionTitle.withHeavierFontWeight(),
        softWrap = false,
        maxLines = 1,
    )

    Icon(
        painter = painterResource(id = DrawableRes.courseIcon),
        contentDescription = null,
        modifier = Modifier.padding(start = 8.dp).size(24.dp),
    )
  }
}

@Composable
private fun CourseProgressSection(modifier: Modifier, sectionWidth: Dp, barHeight: Dp, textSize: TextUnit, progress: Int) {
  Row(modifier = modifier.width(sectionWidth), verticalAlignment = Alignment.CenterVertically) {
    Text(
        text = "${progress}%",
        modifier = Modifier.padding(end = 16.dp),
        fontSize = textSize,
        style = AppTextStyles.sectionTitle.withHeavierFontWeight(),
    )

    CourseProgressBar(modifier = Modifier.height(barHeight).fillMaxWidth(), progress = progress)
  }
}
