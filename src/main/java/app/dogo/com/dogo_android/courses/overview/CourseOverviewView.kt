/*
 * Adds content refresh, a loading toggle and back handling to the navigation and listener
 * callbacks.
 */
package app.dogo.com.dogo_android.courses.overview

interface CourseOverviewView : CourseOverviewNavigator, CourseOverviewListener {

    fun refreshContent()
    fun setLoadingState(newState: Boolean)
    fun onBackClick()
}
