/*
 * Callbacks a course card calls to change completion, colour and bookmark state.
 */
package app.dogo.com.dogo_android.courses.compose

interface CourseCardActions {
    fun setCourseCompleted(courseId: String, newState: Boolean)
    fun setCourseColor(courseId: String, hexColor: String)
    fun setBookmarked(newBookmarkState: Boolean)
}
