/*
 * Shows a confirmation dialog before a course starts and logs an analytics event for each way it
 * is answered. onStartClick runs only from the positive button, after that button's event is
 * tracked.
 */
package app.dogo.com.dogo_android.courses.overview

import app.dogo.analytics.CourseEvents
import androidx.fragment.app.FragmentActivity
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.customview.dialog.generic.DogoAlertDialogBuilder
import resources.ResourceIds

fun showStartCourseDialog(activity: FragmentActivity, onStartClick: () -> Unit) {
    showDialog(activity, onStartClick)
}

private fun showDialog(activity: FragmentActivity, onStartClick: () -> Unit) {
    DogoAlertDialogBuilder().apply {
        withTitle(ResourceIds.startCourseDialogTitle)
        withBodyRes(ResourceIds.startCourseDialogBody)
        withPositiveButton(ResourceIds.startCourseDialogConfirm) { startCourse(onStartClick) }
        withNeutralButton(ResourceIds.startCourseDialogDecline) { onNeutralClick() }
        withCancelListener { onCloseClick() }
    }.show(activity)
}

/**
 * The event is tracked before the callback, so it is logged even if onStartClick navigates away or
 * throws.
 */
private fun startCourse(onStartClick: () -> Unit){
    AnalyticsTracker.track(CourseEvents.courseOverviewStartCourseTapped.build())
    onStartClick()
}

private fun onNeutralClick(){
    AnalyticsTracker.track(CourseEvents.courseOverviewDontStartCourseTapped.build())
}

/**
 * Cancelling logs the same decline event as the neutral button.
 */
private fun onCloseClick(){
    AnalyticsTracker.track(CourseEvents.courseOverviewDontStartCourseTapped.build())
}
