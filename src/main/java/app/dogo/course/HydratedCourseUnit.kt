/*
 * One course unit with its id, its name and its list of lessons.
 */
package app.dogo.course

import app.dogo.com.dogo_android.courses.repository.UnitLesson

data class HydratedCourseUnit(
    val unitId: String,
    val name: String,
    val content: List<UnitLesson>
)
