/*
 * Renders a course overview's action buttons, either inline or as a pinned bar. Both public entry
 * points feed one shared section, which draws only when the data's isPinned flag matches the
 * variant. So for a given ButtonSectionData at most one variant shows buttons. An active course
 * gets a go-to button and a stop button. An inactive one gets a single add button inside
 * PinnedButton, whose top shadow follows the optional ScrollState.
 */
package app.dogo.com.dogo_android.courses.overview.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.DogoTextButton
import app.dogo.com.dogo_android.compose.SimpleYellowButton
import app.dogo.com.dogo_android.courses.overview.CourseOverviewData
import resources.CoursesResources

/**
 * Stop button with a fixed 24.dp bottom padding; unlike the go-to button above it, it respects
 * isEnabled.
 */
@Composable
private fun RemoveCourseButtonLayout(isEnabled: Boolean, onClick: () -> Unit) {
    DogoTextButton(
        modifier = Modifier
            .padding(bottom = 24.dp)
            .fillMaxWidth(),
        enabled = isEnabled,
        label = stringResource(CoursesResources.stop_course),
        onClick = onClick,
    )
}

/**
 * buttonPadding is applied to the button inside PinnedButton, so the shadow strip stays outside
 * that padding.
 */
@Composable
private fun AddCourseButtonLayout(bounds: ScrollState? = null, buttonPadding: Dp, isEnabled: Boolean, onClick: () -> Unit) {
    PinnedButton(bounds = bounds) {
        SimpleYellowButton(
            modifier = Modifier
                .padding(buttonPadding)
                .fillMaxWidth(),
            label = stringResource(CoursesResources.course_add_to_my),
            enabled = isEnabled,
            onClick = onClick,
        )
    }
}

/**
 * Yields an empty Column when buttonSection is null or its isPinned differs from the requested
 * value; for example, data with isPinned = true renders nothing in the embedded variant.
 */
@Composable
private fun CourseOverviewButtonSection(
    modifier: Modifier = Modifier,
    buttonPadding: Dp,
    isPinned: Boolean,
    isEnabled: Boolean,
    buttonSection: CourseOverviewData.ButtonSectionData?,
    onBookmarkClick: () -> Unit,
    onPreviewClick: () -> Unit,
    bounds: ScrollState? = null,
) {
    Column(
        modifier = modifier,
    ) {
        if (buttonSection != null && isPinned == buttonSection.isPinned) {
            // Scoping to buttonSection lets isCourseActive resolve to the data's own field.
            with(buttonSection) {
                RegularButtonLayout(
                    bounds = bounds,
                    isEnabled = isEnabled,
                    buttonPadding = buttonPadding,
                    isCourseActive = isCourseActive,
                    onBookmarkClick = onBookmarkClick,
                    onPreviewClick = onPreviewClick,
                )
            }
        }
    }
}

@Composable
fun CourseOverviewButtonSectionEmbedded(
    modifier: Modifier = Modifier,
    buttonPadding: Dp,
    isEnabled: Boolean,
    buttonSection: CourseOverviewData.ButtonSectionData?,
    bounds: ScrollState? = null,
    onBookmarkClick: () -> Unit,
    onPreviewClick: () -> Unit,
) {
    CourseOverviewButtonSection(
        modifier = modifier,
        buttonPadding = buttonPadding,
        isPinned = false,
        isEnabled = isEnabled,
        buttonSection = buttonSection,
        onBookmarkClick = onBookmarkClick,
        onPreviewClick = onPreviewClick,
        bounds = bounds,
    )
}

/**
 * Passes an empty preview callback, so for an active course the pinned variant's go-to button does
 * nothing when clicked.
 */
@Composable
fun CourseOverviewButtonSectionPinned(
    modifier: Modifier = Modifier,
    buttonPadding: Dp,
    isEnabled: Boolean,
    buttonSection: CourseOverviewData.ButtonSectionData?,
    bounds: ScrollState? = null,
    onBookmarkClick: () -> Unit,
) {
    CourseOverviewButtonSection(
        modifier = modifier,
        buttonPadding = buttonPadding,
        isPinned = true,
        isEnabled = isEnabled,
        buttonSection = buttonSection,
        onBookmarkClick = onBookmarkClick,
        onPreviewClick = {},
        bounds = bounds,
    )
}

/**
 * Always enabled, since it takes no isEnabled flag.
 */
@Composable
private fun GoToCourseButtonLayout(onClick: () -> Unit) {
    SimpleYellowButton(
        modifier = Modifier
            .fillMaxWidth(),
        label = stringResource(CoursesResources.course_go),
        onClick = onClick,
    )
}

@Composable
private fun PinnedButton(modifier: Modifier = Modifier, bounds: ScrollState? = null, content: @Composable () -> Unit) {
    // derivedStateOf reads the ScrollState's value and maxValue, so readers are notified only when
    // the capped result changes, not on every scroll pixel.
    val iconSpacing = remember { derivedStateOf { computeIconSpacing(bounds) } }
    // The second gradient stop's alpha follows the remaining scroll distance.
    val colors = listOf(
        Color.Transparent,
        Color.Black.copy(alpha = readIconSpacing(iconSpacing) / 24.dp),
    )
    // The gradient runs from transparent at the top edge to the scroll-dependent black over the
    // first 50.dp, and Clamp keeps the end color past that. At the bottom of the scroll the
    // difference is 0, so the shadow vanishes.
    val brush = Brush.verticalGradient(colors, 0.0f, with(LocalDensity.current) { 50.dp.toPx() }, TileMode.Clamp)
    // The background is drawn before the 4.dp top padding and the Surface's white fill, so the
    // gradient is visible only in that top strip.
    Surface(
        modifier = modifier
            .background(brush)
            .padding(top = 4.dp),
        content = content,
        color = Color.White,
    )
}

/**
 * Null bounds give 0.dp, so the second stop's alpha is 0. Otherwise this is integer division
 * capped at 24: a difference of 200 gives 40, lowered to 24.dp (alpha 1.0), and 60 gives 12.dp
 * (alpha 0.5).
 */
private fun computeIconSpacing(bounds: ScrollState?): Dp =
    if (bounds != null) ((bounds.maxValue - bounds.value) / 5).coerceAtMost(24).dp else 0.dp

/**
 * Reading value during composition subscribes PinnedButton to the derived state, so it recomposes
 * when the alpha changes.
 */
private fun readIconSpacing(iconSpacing: State<Dp>): Dp = iconSpacing.value

@Composable
private fun RegularButtonLayout(
    bounds: ScrollState? = null,
    isEnabled: Boolean,
    buttonPadding: Dp,
    isCourseActive: Boolean,
    onBookmarkClick: () -> Unit,
    onPreviewClick: () -> Unit,
) {
    // Only the inactive branch uses bounds and the pinned shadow. The active branch stacks go-to
    // and stop inside one padded column.
    if (isCourseActive) {
        Column(
            modifier = Modifier.padding(buttonPadding),
        ) {
            GoToCourseButtonLayout(onClick = onPreviewClick)
            RemoveCourseButtonLayout(isEnabled = isEnabled, onClick = onBookmarkClick)
        }
    } else {
        AddCourseButtonLayout(
            bounds = bounds,
            buttonPadding = buttonPadding,
            isEnabled = isEnabled,
            onClick = onBookmarkClick,
        )
    }
}
