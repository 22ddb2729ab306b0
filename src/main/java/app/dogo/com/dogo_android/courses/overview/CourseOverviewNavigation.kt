package app.dogo.com.dogo_android.courses.overview

import app.dogo.analytics.CourseEvents
import androidx.fragment.app.FragmentActivity
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import dialogs.AlertDialogBuilder
import resources.ResourceIds

fun showStartCourseDialog(activity: FragmentActivity, onStartClick: () -> Unit) {
    showDialog(activity, onStartClick)
}

private fun showDialog(activity: FragmentActivity, onStartClick: () -> Unit) {
    AlertDialogBuilder().apply {
        setTitle(ResourceIds.startCourseDialogTitle)
        setBody(ResourceIds.startCourseDialogBody)
        // The tap is tracked before onStartClick runs, so the event is logged even if the callback
        // navigates away.
        addPositiveButton(ResourceIds.startCourseDialogConfirm) { startCourse(onStartClick) }
        addNeutralButton(ResourceIds.startCourseDialogDecline) { onNeutralClick() }
        // Dismissing without a button logs the same event as the decline button, so both count as
        // not starting.
        setOnCancelListener { onCloseClick() }
    }.show(activity)
}

private fun startCourse(onStartClick: () -> Unit){
    AnalyticsTracker.track(CourseEvents.courseOverviewStartCourseTapped.toTrackingEvent())
    onStartClick()
}

private fun onNeutralClick(){
    AnalyticsTracker.track(CourseEvents.courseOverviewDontStartCourseTapped.toTrackingEvent())
}

private fun onCloseClick(){
    AnalyticsTracker.track(CourseEvents.courseOverviewDontStartCourseTapped.toTrackingEvent())
}
