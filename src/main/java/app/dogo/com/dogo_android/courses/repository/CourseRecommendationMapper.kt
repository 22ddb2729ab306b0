/*
 * Converts API survey recommendations into the app's CourseRecommendation list by copying each
 * course's id, recommended flag and duration one-to-one, keeping the input order.
 */
package app.dogo.com.dogo_android.courses.repository

import app.dogo.externalmodel.model.responses.CourseSurveyRecommendations

fun List<CourseSurveyRecommendations>.toCourseRecommendations(): List<RecommendedCourses.CourseRecommendation> {
    return this.mapCourseSurveyRecommendations()
}

/**
 * An empty input list yields an empty result.
 */
private fun List<CourseSurveyRecommendations>.mapCourseSurveyRecommendations(): List<RecommendedCourses.CourseRecommendation> {
    return this.map { courses ->
        RecommendedCourses.CourseRecommendation(
            id = courses.courseId,
            isRecommended = courses.isRecommended,
            durationDays = courses.durationDays
        )
    }
}
