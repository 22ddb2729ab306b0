/*
 * Navigation actions from the course overview: open an article by id, the course list, or the
 * certificate.
 */
package app.dogo.com.dogo_android.courses.overview

import navigation.Navigator

interface CourseOverviewNavigator : Navigator {

    fun openArticle(articleId: String)
    fun openCourseList()
    fun onCertificateClick()
}
