/*
 * A course card, its position in the timeline, and an optional duration in days.
 */
package app.dogo.com.dogo_android.courses.compose

data class TimelineCourseCardData(
    val courseCardData: Course,
    val isFirstItem: Boolean,
    val isLastItem: Boolean,
    val durationDays: Int?
)
