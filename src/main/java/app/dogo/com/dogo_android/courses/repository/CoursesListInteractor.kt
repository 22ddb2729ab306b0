/*
 * Supplies data for a course list. getCourses loads every course item for the current user, orders
 * them by completion and maps each to a card model. getRecommendedCourseIdsAndDurations returns
 * recommended course ids with their durations, capped by a count read from remote config.
 */
package app.dogo.com.dogo_android.courses.repository

import app.dogo.com.dogo_android.courses.compose.Course
import app.dogo.com.dogo_android.courses.compose.CourseCardVisibility
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.RemoteConfigReader

class CoursesListInteractor(
    private val userRepository: UserRepository,
    private val coursesRepository: CourseRepository,
    private val recommendedCourseRepository: RecommendedCourseRepository,
    private val remoteConfigService: RemoteConfigReader,
) {
    suspend fun getCourses(
        forceRemote: Boolean,
        layoutConfig: CourseCardVisibility,
    ): List<Course> {
        val userId = userRepository.getUserId()
        // Sorting is ascending by completionPercentage, and sortedWith is stable, so courses with
        // equal percentages keep the repository's order.
        return coursesRepository.getAllCourseItems(userId, forceRemote)
            .sortedWith(ProgressComparator())
            .map { CourseCardMapper.toCourseCardModel(it, layoutConfig) }
    }

    suspend fun getRecommendedCourseIdsAndDurations(): Map<String, Int?> {
        val userId = userRepository.getUserId()
        // take throws on a negative count, so a configured value of -2 becomes 0 and yields an
        // empty map.
        val limit = remoteConfigService.getNoCoursesRecommended().coerceAtLeast(0)
        // associate keeps the last duration if the same id appears twice among the taken courses.
        return recommendedCourseRepository.getRecommendedCourses(userId).courses
            .filter { it.isRecommended }
            .take(limit)
            .associate { it.id to it.durationDays }
    }

    private class ProgressComparator : Comparator<CourseDetails> {
        override fun compare(o1: CourseDetails, o2: CourseDetails): Int {
            return compareValues(o1.completionPercentage, o2.completionPercentage)
        }
    }
}
