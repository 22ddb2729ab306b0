package app.dogo.com.dogo_android.courses.dashboard

import app.dogo.com.dogo_android.courses.repository.UnitLesson as CourseContent
import app.dogo.com.dogo_android.courses.repository.CourseDetails
import base.BaseView
import callbacks.CourseDashboardCallbacks
import callbacks.DogProfileToolbarCallback
import g3.CouponListener
import g3.RendatiaTrackerListener

/**
 * The dashboard view also gets coupon, rendatia tracker, dog profile toolbar and the host's
 * dashboard callbacks, so every implementation must handle all of them.
 */
interface CourseDashboardView : BaseView, CouponListener, RendatiaTrackerListener, DogProfileToolbarCallback,
    CourseDashboardCallbacks {
    fun showLoading()
    fun onDataLoaded()
    fun onContentClicked(item: CourseContent, courseItem: CourseDetails)
    fun onRefresh2()
    fun updateCourseColor(courseId: String, hexColor: String)
    fun applyCourseCardColor(courseId: String, cardHexColor: String, isUnlocked: Boolean)
    fun openCourse(dogId: String, courseId: String)
}
