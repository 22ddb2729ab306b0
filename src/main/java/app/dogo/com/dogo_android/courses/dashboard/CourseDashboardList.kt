/*
 * Holds the dashboard's course list with the id of the course to show first, maps each course to a
 * card with default visibility and looks courses up by id.
 */
package app.dogo.com.dogo_android.courses.dashboard

import app.dogo.com.dogo_android.courses.compose.Course
import app.dogo.com.dogo_android.courses.compose.CourseCardVisibilities
import app.dogo.com.dogo_android.courses.repository.CourseDetails
import app.dogo.com.dogo_android.courses.repository.CourseCardMapper

data class CourseDashboardList(
    val courses: List<CourseDetails>,
    val initialCourseId: String?
) {
    fun getCards(): List<Course> {
        return courses.map {
            CourseCardMapper.toCourseCardModel(it, CourseCardVisibilities.defaultVisibility)
        }
    }

    fun findCourse(courseId: String): CourseDetails {
        // Throws NoSuchElementException when no course has this id.
        return courses.first { it.course.courseId == courseId }
    }

    fun indexOfInitialCourse(): Int {
        val initialIndex = courses.indexOfFirst { it.course.courseId == initialCourseId }
        // A missing or null initialCourseId, or an empty list, gives -1, which becomes 0, so the
        // first position is used.
        return initialIndex.coerceAtLeast(0)
    }
}
