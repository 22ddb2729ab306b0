/*
 * Builds a dashboard's course section: a header row with a title and a manage button, then a
 * horizontal pager of course cards. CoursePlanList is the public entry point. It stacks
 * SectionHeader above CoursePager and gives both the same horizontal padding so their edges line
 * up. The caller owns the PagerState and the CourseDashboardList. It gets course ids back through
 * the selection and scroll callbacks, and a plain call through the manage callback.
 */
package app.dogo.com.dogo_android.courses.dashboard.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.dogo.com.dogo_android.compose.DogoHeaderTextButton
import app.dogo.com.dogo_android.compose.PagerDotIndicator
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.courses.compose.DashboardCard
import app.dogo.com.dogo_android.courses.dashboard.CourseDashboardList
import app.dogo.resources.ColorLoader
import app.dogo.resources.ColorRes
import app.dogo.resources.ResourceIds2
import app.dogo.resources.StringResources
import logging.ErrorReporter
import velocity.Dimens

/**
 * Shows one full-width DashboardCard per entry of data, with dot indicators above it. It reports
 * taps and current-page changes by course id.
 */
@Composable
private fun CoursePager(
    modifier: Modifier = Modifier,
    data: CourseDashboardList,
    pagerState: PagerState,
    horizontalPadding: Dp = Dimens.dp(0),
    onCourseSelected: (courseId: String) -> Unit,
    onCourseScrolled: (courseId: String) -> Unit,
) {
    // One list feeds the scroll effect, the dot count, the page keys and the page content, so all
    // of them agree on indices.
    val courses = data.getCards()
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Reports the course shown after each page change.
        LaunchedEffect(pagerState, courses) {
            // snapshotFlow emits the current page when collection starts and again on each change,
            // so onCourseScrolled also fires once for the starting page. Keying on courses means a
            // new list restarts collection and reports the current page again.
            snapshotFlow { pagerState.currentPage }.collect { newPage ->
                try {
                    onCourseScrolled(courses[newPage].id)
                } catch (e: Exception) {
                    // Reached when currentPage lies outside courses, for example page 2 after the
                    // list shrinks from three to two. The exception goes to ErrorReporter.warn,
                    // and collection keeps running because the catch sits inside the collect
                    // lambda.
                    ErrorReporter.warn(e, "Failed to get course id")
                }
            }
        }

        // With a single course no dots are drawn, and the pager sits alone.
        if (courses.size > 1) {
            PagerDotIndicator(
                count = courses.size,
                pagerState = pagerState,
                modifier =
                    Modifier
                        .height(Dimens.dp(8))
                        .fillMaxWidth()
                        .padding(horizontal = horizontalPadding),
            )
        }
        // The page count comes from pagerState, so the caller must build it with courses.size
        // pages; courses[page] below relies on that. Pages are keyed by course id so a card keeps
        // its state when the order changes, with the index as the key if the page is out of range.
        HorizontalPager(
            state = pagerState,
            key = { page -> courses.getOrNull(page)?.id ?: page },
            pageSize = PageSize.Fill,
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            pageSpacing = Dimens.dp(8),
            modifier = Modifier.padding(top = Dimens.dp(12)),
            verticalAlignment = Alignment.Bottom,
        ) { page ->
            val course = courses[page]
            // The tap handler captures this page's course, so tapping page 1 of [a, b, c] passes
            // b's id.
            DashboardCard(
                courseCardData = course,
                onCourseSelected = { onCourseSelected(course.id) },
            )
        }
    }
}

/**
 * horizontalPadding insets the header and the dots, and it becomes the pager's content padding, so
 * cards next to the current one can show at the sides.
 */
@Composable
fun CoursePlanList(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp,
    data: CourseDashboardList,
    pagerState: PagerState,
    onCourseSelected: (courseId: String) -> Unit,
    onCourseScrolled: (courseId: String) -> Unit,
    onManageClick: () -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        SectionHeader(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            onManageClick = onManageClick,
        )
        // No modifier is passed here, so the pager uses CoursePager's default Modifier.
        CoursePager(
            data = data,
            pagerState = pagerState,
            onCourseSelected = onCourseSelected,
            horizontalPadding = horizontalPadding,
            onCourseScrolled = onCourseScrolled,
        )
    }
}

@Composable
private fun SectionHeader(
    modifier: Modifier = Modifier,
    onManageClick: () -> Unit,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title all the width the button leaves, which pushes the button to
        // the row's end.
        Text(
            text = StringResources.get(ResourceIds2.course_section_title),
            color = ColorLoader.get(ColorRes.course_section_title_text),
            style = MaterialTheme.typography.titleLarge.withHeavierFontWeight(),
            modifier = Modifier.weight(1f),
        )
        // onManageClick is forwarded unchanged as the button's click handler.
        DogoHeaderTextButton(
            onClick = onManageClick,
            label = StringResources.get(ResourceIds2.course_section_manage),
        )
    }
}
