/*
 * Passes the dog's first started course to saveReadCourse, and saves nothing when no course has
 * started.
 */
package app.dogo.com.dogo_android.feature.embark.domain

import app.dogo.com.dogo_android.courses.repository.CourseRepository

/**
 * Focuses the dog's first started course, if there is one.
 */
class FocusEmbarkCourseInteractor(
    private val courseRepository: CourseRepository
) {
    suspend operator fun invoke(dogId: String) {
        // When several courses have started, the order from getAllCourseItems decides which one is
        // saved.
        val course = courseRepository.getAllCourseItems(dogId).firstOrNull { it.courseStatus.isStarted }
        if (course != null) {
            courseRepository.saveReadCourse(dogId, course.course.courseId)
        }
    }
}
