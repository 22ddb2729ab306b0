/*
 * Builds the compose course card model from a course with progress, copying its course, completion
 * percentage and status unchanged and adding the given card visibility as its layout config.
 */
package app.dogo.com.dogo_android.courses.repository

import app.dogo.com.dogo_android.courses.compose.Course as CourseItem
import app.dogo.com.dogo_android.courses.compose.CourseCardVisibility as CourseLayoutConfig

object CourseItemLayoutFactory {
    fun createCourseItemLayout(
        courseItem: CourseWithProgress,
        layoutConfig: CourseLayoutConfig
    ): CourseItem {
        return CourseItem(
            course = courseItem.course,
            completionPercentage = courseItem.completionPercentage,
            courseStatus = courseItem.courseStatus,
            layoutConfig = layoutConfig
        )
    }
}
