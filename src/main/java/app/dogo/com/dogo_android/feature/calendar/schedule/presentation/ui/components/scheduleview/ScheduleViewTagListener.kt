/*
 * Adapts a Kotlin lambda to ScheduleView.TagClickListener, passing the selected events to it
 * unchanged and in order.
 */
package app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview

import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview.ScheduleItems.ScheduleEvent as EventCalendarItem

class ScheduleViewTagListener(
    private val onTagClicked: (List<EventCalendarItem>) -> Unit
): ScheduleView.TagClickListener {

    override fun onTagsSelected(selectedTags: List<EventCalendarItem>) {
        onTagClicked(selectedTags)
    }
}
