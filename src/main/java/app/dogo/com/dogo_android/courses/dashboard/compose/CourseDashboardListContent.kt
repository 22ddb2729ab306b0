/*
 * The course dashboard's scrolling body: a LazyColumn whose rows follow the section order that
 * DashboardLayout returns. Each section becomes one row, except the unit section, which becomes a
 * header plus lesson rows per unit, or a single spinner row while refreshing. Clicks leave through
 * onCourseClicked (course picks and the continue button), onInsightClicked, and the
 * CourseDashboardView callback for everything else. The selected course id picks the exam card,
 * the continue action and the course that lessons open with.
 */
package app.dogo.com.dogo_android.courses.dashboard.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.CouponDiscountTimerBanner
import app.dogo.com.dogo_android.compose.TelnoVexBanner
import app.dogo.com.dogo_android.compose.rippleClickable
import app.dogo.com.dogo_android.courses.dashboard.CourseDashboardUnitSection
import app.dogo.com.dogo_android.courses.dashboard.CourseDashboardView
import app.dogo.com.dogo_android.courses.dashboard.CourseDashboardViewData
import app.dogo.com.dogo_android.courses.dashboard.createCourseListState
import app.dogo.com.dogo_android.courses.dashboard.findCourseCardData
import app.dogo.com.dogo_android.courses.dashboard.getNextCourseNavigation
import app.dogo.com.dogo_android.courses.repository.UnitLesson
import embark.insight.EmbarkUnitInsight

/**
 * The dashboard's list: one row per section of [layout], in its order, so the row indexes match
 * the positions the layout computes; the unit section expands into a header and one row per lesson
 * of the selected course.
 */
@Composable
fun CourseDashboardListContent(
    modifier: Modifier = Modifier,
    contentPadding: Dp,
    layout: DashboardLayout,
    dashboardState: CourseDashboardViewData,
    selectedCourseId: String,
    items: List<CourseDashboardUnitSection>,
    isRefreshing: Boolean,
    scrollState: LazyListState,
    callback: CourseDashboardView,
    onCourseClicked: (courseId: String) -> Unit,
    onInsightClicked: (EmbarkUnitInsight) -> Unit,
) {
    // One horizontal inset shared by every card and row, so their edges line up.
    val horizontalPadding = 16.dp
    // Rebuilt from dashboardState on each recomposition; the pager's page count is read from this
    // list's size.
    val courseList = dashboardState.createCourseListState()
    // initialPage only applies when the pager state is first remembered, so later changes to the
    // initial course don't move the pager. The page count lambda always reads the current list.
    val pagerState = rememberPagerState(initialPage = courseList.indexOfInitialCourse()) { courseList.courses.size }
    // Null when no loaded course has selectedCourseId; lesson taps are then ignored.
    val selectedCourse = dashboardState.courseItems.find { it.course.courseId == selectedCourseId }
    LazyColumn(
        modifier = modifier,
        state = scrollState,
        contentPadding = PaddingValues(top = contentPadding),
    ) {
        layout.getSections().forEach { section ->
            when (section) {
                DashboardLayout.DashboardSection.DISCOUNT_TIMER_BANNER -> item {
                    CouponDiscountTimerBanner(coupon = dashboardState.couponDiscount, callback = callback)
                }
                // The row is added even when courses exist, and then draws nothing. This way the
                // section still takes exactly one row and later row indexes don't shift.
                DashboardLayout.DashboardSection.SURVEY_CARD -> item {
                    if (dashboardState.isCourseItemsEmpty()) {
                        DashboardCourseSurveyCard(
                            modifier = Modifier.padding(horizontal = horizontalPadding),
                            onSurveyClick = callback::openAllCourses,
                        )
                    }
                }
                DashboardLayout.DashboardSection.COURSE_LIST -> item {
                    CoursePlanList(
                        horizontalPadding = horizontalPadding,
                        data = courseList,
                        pagerState = pagerState,
                        onCourseSelected = onCourseClicked,
                        onCourseScrolled = {},
                        onManageClick = callback::openCoursesTab,
                    )
                }
                DashboardLayout.DashboardSection.RENDATIA_TRACKER_BANNER -> item {
                    TelnoVexBanner(item = dashboardState.rendatiaCardItem, callback = callback, visible = true)
                }
                // While refreshing, the whole unit section collapses to one centred spinner row,
                // and the rows below move up until the lessons return.
                DashboardLayout.DashboardSection.UNIT_ITEMS ->
                    if (isRefreshing) {
                        item {
                            Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                                CircularProgressIndicator()
                            }
                        }
                    } else {
                        // Each unit adds one header row, then one row per lesson. For example, two
                        // units with 3 and 4 lessons give 9 rows.
                        items.forEach { unitSection ->
                            item {
                                UnitHeader(horizontalPadding, unitSection, onInsightClicked)
                            }
                            // Lessons for which the section's isNextContent is true are drawn in
                            // titleSmall instead of bodyMedium.
                            items(unitSection.item.lessons) { lesson ->
                                LessonRow(horizontalPadding, lesson, unitSection.isNextContent(lesson)) {
                                    selectedCourse?.let { callback.onContentClicked(lesson, it) }
                                }
                            }
                        }
                    }
                // With no card data for the selected course the row is empty, but it still counts
                // as one row.
                DashboardLayout.DashboardSection.EXAM_STATUS_CARD -> item {
                    dashboardState.findCourseCardData(selectedCourseId)?.let { data ->
                        CourseExamCard(
                            modifier = Modifier.padding(horizontal = horizontalPadding),
                            data = data,
                            onCardClick = { callback.openCourse(dashboardState.dogId, selectedCourseId) },
                        )
                    }
                }
                // Only a NextCourseAction is acted on, sending its course id through
                // onCourseClicked just as a pager pick would. Any other action is ignored by this
                // handler.
                DashboardLayout.DashboardSection.CONTINUE_COURSES_BUTTON -> item {
                    ContinueCourseButton(
                        modifier = Modifier.padding(horizontal = horizontalPadding),
                        action = dashboardState.getNextCourseNavigation(selectedCourseId),
                        onClick = { action ->
                            if (action is CourseButtonAction.NextCourseAction) onCourseClicked(action.nextCourseId)
                        },
                    )
                }
            }
        }
        // A fixed 48dp gap added after the loop, so it stays last whatever sections the layout
        // returns.
        item { Spacer(Modifier.height(48.dp)) }
    }
}

/**
 * A unit's title row. The title takes the remaining width through weight(1f), so a long title
 * wraps instead of pushing the insight link out. The insight link appears only when the section
 * has an insight.
 */
@Composable
private fun UnitHeader(
    horizontalPadding: Dp,
    section: CourseDashboardUnitSection,
    onInsightClicked: (EmbarkUnitInsight) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = section.item.unitTitle,
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.weight(1f),
        )
        section.insight?.let { insight ->
            Text(
                text = insight.title,
                style = MaterialTheme.typography.labelLarge,
                modifier = Modifier.rippleClickable(onClick = { onInsightClicked(insight) }),
            )
        }
    }
}

/**
 * One lesson line. rippleClickable comes before padding, so the whole padded row is the tap
 * target. Completed lessons get a check mark after the title.
 */
@Composable
private fun LessonRow(
    horizontalPadding: Dp,
    lesson: UnitLesson,
    isNext: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .rippleClickable(onClick = onClick)
            .padding(horizontal = horizontalPadding, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = lesson.title,
            style = if (isNext) MaterialTheme.typography.titleSmall else MaterialTheme.typography.bodyMedium,
            modifier = Modifier.weight(1f),
        )
        if (lesson.completionStatus == UnitLesson.CourseNodeStatus.COMPLETED) {
            Text(text = "\u2713", style = MaterialTheme.typography.bodyMedium)
        }
    }
}
