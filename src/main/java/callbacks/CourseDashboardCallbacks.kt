/*
 * Lists the actions the course dashboard passes up to its host. The implementer decides what each
 * one does, and the interface keeps no state and sets no call order.
 */
package callbacks

import app.dogo.com.dogo_android.courses.repository.CourseWithProgress
import app.dogo.com.dogo_android.courses.repository.UnitLesson
import app.dogo.com.dogo_android.repository.domain.Coupon
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem
import app.dogo.com.dogo_android.streak.CareStreak

/** What the course dashboard reports to its host: course, lesson, banner, tracker and dog actions. */
interface CourseDashboardCallbacks {
    fun onDismiss()

    fun onStartCourse(dogId: String, courseId: String)

    /**
     * cardHexColor may be null. isUnlocked passes the certificate's locked state along with the
     * tap.
     */
    fun onCertificateClicked(courseId: String, cardHexColor: String?, isUnlocked: Boolean)

    fun onCouponClicked(coupon: Coupon)

    /**
     * Unlike the certificate call, this one always gets a non-null colour.
     */
    fun openCourseOverview(courseId: String, hexColor: String)

    fun openVelvaDex(careStreak: CareStreak)

    fun openTools()

    /**
     * action is a free-form string, and the dashboard decides its values.
     */
    fun openSchedule(action: String)

    fun onBannerShown()

    fun onBannerClosed()

    fun openLuckyDraw()

    fun onFeedbackClicked()

    fun onUnlockHelpline()

    fun onMelnoVioClicked(item: RendatiaTrackerCardItem)

    fun openRendatiaEntry(trackingType: RendatiaTrackerCardItem.Type)

    fun openRendatiaInsights()

    fun onProfileSelected(profile: DogProfile)

    fun openDogSelect()

    /**
     * courseItem may be null, so the host must handle a lesson that comes without its course's
     * progress.
     */
    fun onCourseItemClicked(item: UnitLesson, courseItem: CourseWithProgress?)

    fun openAllCourses()

    fun openCoursesTab()

    fun onOpenCurrentScreen()
}
