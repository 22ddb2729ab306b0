package app.dogo.com.dogo_android.courses.dashboard

import app.dogo.com.dogo_android.courses.repository.UnitLesson as CourseContent
import app.dogo.com.dogo_android.courses.repository.CourseDetails
import base.BaseView
import g3.CouponListener
import g3.RendatiaTrackerListener

/**
 * The dashboard view also gets coupon and rendatia tracker callbacks, so every implementation must
 * handle both.
 */
interface CourseDashboardView : BaseView, CouponListener, RendatiaTrackerListener {
    fun showLoading()
    fun onDataLoaded()
    fun onContentClicked(item: CourseContent, courseItem: CourseDetails)
    fun onRefresh2()
    fun updateCourseColor(courseId: String, hexColor: String)
    fun applyCourseCardColor(courseId: String, cardHexColor: String, isUnlocked: Boolean)
    fun openCourse(dogId: String, courseId: String)
}
