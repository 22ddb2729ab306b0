/*
 * Pairs whether the dog's survey is answered with its courses, each with an optional duration in
 * days.
 */
package app.dogo.com.dogo_android.courses.repository

data class RecommendedCourses(
    val isSurveyAnswered: Boolean,
    val courses: List<CourseRecommendation>
) {
    data class CourseRecommendation(
        val id: String,
        val isRecommended: Boolean,
        val durationDays: Int?
    )
}
