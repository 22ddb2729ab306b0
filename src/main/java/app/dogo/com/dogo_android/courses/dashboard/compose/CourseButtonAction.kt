/*
 * Models what a course button can do: dismiss, or move on to a next course given by id.
 */
package app.dogo.com.dogo_android.courses.dashboard.compose

sealed class CourseButtonAction {
    object DismissedAction : CourseButtonAction()

    data class NextCourseAction(
        val nextCourseId: String,
    ) : CourseButtonAction()
}
