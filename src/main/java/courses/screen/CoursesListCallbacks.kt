/*
 * Extends course card actions with toolbar navigation and list-dismissal events.
 */
package courses.screen

import app.dogo.com.dogo_android.courses.compose.CourseCardActions

interface CoursesListCallbacks : CourseCardActions {
    fun toolbarNavigationClick()

    fun onListDismissed()
}
