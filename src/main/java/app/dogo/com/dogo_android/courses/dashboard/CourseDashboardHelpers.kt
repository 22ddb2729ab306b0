package app.dogo.com.dogo_android.courses.dashboard

import app.dogo.com.dogo_android.courses.dashboard.compose.CourseButtonAction
import app.dogo.com.dogo_android.courses.dashboard.compose.CourseCertificateCardData

/**
 * Builds the certificate card data for the given course, or null when the course
 * is not found or has no feedback card.
 */
fun CourseDashboardViewData?.findCourseCardData(courseId: String?): CourseCertificateCardData? =
    this?.courseItems?.find { it.course.courseId == courseId }?.let { courseDetails ->
        courseDetails.feedbackCard?.let {
            // The card colors come from the course itself, not from the feedback card.
            CourseCertificateCardData(
                it,
                cardHexColor = courseDetails.course.courseColorHex,
                cardTextColorHex = courseDetails.course.courseTextColorHex,
            )
        }
    }

/**
 * Returns the navigation action for the course after the given one.
 * If the course is last, returns [CourseButtonAction.DismissedAction].
 */
fun CourseDashboardViewData?.getNextCourseNavigation(courseId: String): CourseButtonAction? {
    // Null or empty data gives null rather than DismissedAction, so callers can tell "no data"
    // apart from "last course".
    if (this == null || this.courseItems.isEmpty()) return null
    val courseDetails = this.courseItems
    // The last-course check runs before the index lookup, so courseIndex + 1 stays in range for
    // any course in the list.
    return if (courseDetails.last().course.courseId != courseId) {
        val courseIndex = courseDetails.indexOfFirst { it.course.courseId == courseId }
        CourseButtonAction.NextCourseAction(courseDetails[courseIndex + 1].course.courseId)
    } else {
        CourseButtonAction.DismissedAction
    }
}

fun CourseDashboardViewData?.createCourseListState(): CourseDashboardList =
    CourseDashboardList(this?.courseItems.orEmpty(), this?.initialCourseId)

/**
 * Converts a course's units into [CourseDashboardUnitSection] rows.
 * Returns null when [courseId] is null or the course is not found.
 * The sections carry the unit's insight only when the course has the Embark tag;
 * otherwise their insights are null.
 */
fun CourseDashboardViewData?.getCourseUnits(courseId: String?): List<CourseDashboardUnitSection>? {
    if (courseId == null || this == null) return null
    // A missing course gives null, while a found course with no units gives an empty list.
    val courseDetails = this.courseItems.find { it.course.courseId == courseId } ?: return null

    val hasFlag = courseDetails.course.hasEmbarkTag

    return courseDetails.units.map { unit ->
        CourseDashboardUnitSection(
            item = unit,
            parentCourseId = courseId,
            insight = if (hasFlag) unitInsights[unit.unitId] else null,
        )
    }
}

/** True when the dashboard holds this course and the course has the Embark tag. */
fun CourseDashboardViewData?.hasCourseFlag(courseId: String?): Boolean =
    this?.courseItems?.find { it.course.courseId == courseId }?.course?.hasEmbarkTag == true

/**
 * The unit rows the dashboard lists: those of the selected course, none while no course is
 * selected.
 */
fun buildDashboardItems(data: CourseDashboardViewData, selectedCourseId: String): List<CourseDashboardUnitSection> =
    data.getCourseUnits(selectedCourseId).orEmpty()

/** True while there is no data yet, or a course is selected that the data does not hold yet. */
fun shouldShowRefreshing(data: CourseDashboardViewData?, selectedCourseId: String): Boolean =
    data == null || (selectedCourseId.isNotEmpty() && data.getCourseUnits(selectedCourseId) == null)
