/*
 * Copies a course item's course, completion percentage and status into a Course card model, adding
 * the caller's visibility config.
 */
package app.dogo.com.dogo_android.courses.repository

import app.dogo.com.dogo_android.courses.compose.Course
import app.dogo.com.dogo_android.courses.compose.CourseCardVisibility

internal object CourseCardMapper {

    /**
     * courseStatus is a getter on CourseItem, so it is recomputed from progress on each mapping.
     */
    fun toCourseCardModel(
        courseItem: CourseItem,
        layoutConfig: CourseCardVisibility,
    ) = Course(
        course = courseItem.course,
        completionPercentage = courseItem.completionPercentage,
        courseStatus = courseItem.courseStatus,
        layoutConfig = layoutConfig,
    )

}
